/*
 * Tests the notification model's plain classes without a database: how a filter derives and keeps
 * its view and which components it makes available, read and unread tallies by severity, lookups
 * from codes to constants, the text of the grouped SQL query and the task's string form. Each test
 * builds its own objects, so the tests share no state and can run in any order.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class NotificationCommonTest {

    @Test
    void filterDerivesAndKeepsItsView() {
        // A fresh filter has no grouping levels set, so the view it first derives is the list
        // view.
        NotificationFilter filter = new NotificationFilter();
        assertTrue(filter.isListView());
        // The view was already derived, so adding a group-by level does not change it until the
        // view is cleared.
        filter.setGroupByLevel(1L);
        assertTrue(filter.isListView(), "the view is cached");
        // Clearing the view makes the next check derive it again from the levels: one level gives
        // grouped, and two levels give summarized.
        filter.setView(null);
        assertTrue(filter.isGroupedView());
        filter.setThenByLevel(2L);
        filter.setView(null);
        assertTrue(filter.isSummarizedView());
        assertFalse(filter.isGroupByAvailable(), "availability follows the hierarchy value, not the level");
        filter.setGroupByHierarchyValue("D10");
        assertTrue(filter.isGroupByAvailable() && filter.isGroupingComponentAvailable());
        // No filter values are set yet, so the filter component is unavailable; setting a severity
        // list makes it available.
        assertFalse(filter.isFilterComponentAvailable());
        filter.setSeverities(List.of(NotificationSeverity.CRITICAL));
        assertTrue(filter.isFilterComponentAvailable());
        // The clone still reports the summarized view, so the derived view is copied along with
        // the levels.
        assertTrue(((NotificationFilter) filter.clone()).isSummarizedView());
    }

    @Test
    void totalsCountReadAndUnreadBySeverity() {
        NotificationTotals totals = new NotificationTotals();
        // Four updates: one read and one unread critical, an important one with a null status, and
        // one unread normal.
        totals.updateTotals(NotificationTaskStatus.READ, NotificationSeverity.CRITICAL);
        totals.updateTotals(NotificationTaskStatus.UNREAD, NotificationSeverity.CRITICAL);
        // A null status is counted as unread, since important shows 0 read and 1 unread and the
        // overall unread count is 3.
        totals.updateTotals(null, NotificationSeverity.IMPORTANT);
        totals.updateTotals(NotificationTaskStatus.UNREAD, NotificationSeverity.NORMAL);
        // Overall: read 1, unread 3 (critical, important and normal), and total 4, which is read
        // plus unread.
        assertEquals(List.of(1, 3, 4), List.of(totals.getAll().getRead(), totals.getAll().getUnread(), totals.getAll().getTotal()));
        assertEquals(List.of(1, 1), List.of(totals.getCritical().getRead(), totals.getCritical().getUnread()));
        assertEquals(List.of(0, 1), List.of(totals.getImportant().getRead(), totals.getImportant().getUnread()));
        assertEquals(List.of(0, 1), List.of(totals.getNormal().getRead(), totals.getNormal().getUnread()));
    }

    @Test
    void codesLookUpTheirConstants() {
        // Statuses are found by their one-letter code, and a constant's toString is a code that
        // get accepts again.
        assertEquals(NotificationTaskStatus.READ, NotificationTaskStatus.get("R"));
        assertEquals(NotificationTaskStatus.UNREAD, NotificationTaskStatus.get(NotificationTaskStatus.UNREAD.toString()));
        // Status lookup is case-sensitive and throws on an unknown code, whereas severity 4 and
        // level 0 give null.
        assertThrows(IllegalArgumentException.class, () -> NotificationTaskStatus.get("r"));
        assertEquals(NotificationSeverity.CRITICAL, NotificationSeverity.getSeverity(1L));
        assertEquals(NotificationSeverity.NORMAL, NotificationSeverity.getSeverity(3L));
        assertNull(NotificationSeverity.getSeverity(4L));
        assertEquals(NotificationHierarchyLevel.DEPARTMENT, NotificationHierarchyLevel.getLevel(1L));
        assertEquals(NotificationHierarchyLevel.ADDITIONAL_INFORMATION, NotificationHierarchyLevel.getLevel(9L));
        assertNull(NotificationHierarchyLevel.getLevel(0L));
    }

    /** The query is for the Oracle database only ((+) joins, TABLE(CAST(...))): its text is checked. */
    @Test
    void groupedQueryTextFollowsTheFilter() {
        // Only the two grouping column names are set, with no filter values.
        NotificationFilter filter = new NotificationFilter();
        filter.setGroupByLevelColName("HIER_VALUE_1");
        filter.setThenByLevelColName("HIER_VALUE_4");
        String plain = new GroupedQueryGenerator(filter).getQuery();
        // The first and second grouping columns are aliased GROUPEDHIERLEVEL1 and
        // GROUPEDHIERLEVEL2, ahead of the count.
        assertTrue(plain.startsWith("SELECT HIER_VALUE_1 AS GROUPEDHIERLEVEL1,HIER_VALUE_4 AS GROUPEDHIERLEVEL2, COUNT(*)"));
        // DECODE adds 1 for each row whose SEVERITY is 1 and 0 otherwise, so the sum counts
        // critical rows.
        assertTrue(plain.contains("SUM(DECODE(SEVERITY,1,1,0)) AS CRITICALSEVERITYCOUNT"));
        // With no values set, each optional condition is written as a test that its bind variable
        // is null. Both grouping columns must be non-null, and groups come newest first.
        assertTrue(plain.contains(" WHERE  :bindFilterTypeIds IS NULL  AND :bindSeverities IS NULL  AND :bindStartDate IS NULL "
                                  + " AND :bindEndDate IS NULL  AND :bindHierValue1 IS NULL AND HIER_VALUE_1 IS NOT NULL "
                                  + " AND HIER_VALUE_4 IS NOT NULL  GROUP BY HIER_VALUE_1,HIER_VALUE_4 ORDER BY MOSTRECENTDATE DESC"));

        // Types, severities, a start date and a group-by value are set, and the end date is left
        // unset, so only its condition keeps the null test.
        filter.setFilterTypes(List.of(2L));
        filter.setSeverities(List.of(NotificationSeverity.CRITICAL));
        filter.setStartDate(new Date());
        filter.setGroupByHierarchyValue("D10");
        String filtered = new GroupedQueryGenerator(filter).getQuery();
        // The type and severity lists are each bound as a single collection and cast to a table
        // type for the IN test.
        assertTrue(filtered.contains(" NOTIFICATION_TYPE_DUP IN (select * from table(cast(:bindFilterTypeIds as NOTIF_TYPE_IDS_FILTER))) "));
        assertTrue(filtered.contains(" AND SEVERITY IN (select * from table(cast(:bindSeverities as NOTIF_SEVERITIES))) "));
        assertTrue(filtered.contains(" AND TRUNC(CREATE_DATE) >= TRUNC(:bindStartDate) "));
        assertTrue(filtered.contains(" AND :bindEndDate IS NULL "));
        // The group-by hierarchy value restricts the first-level column.
        assertTrue(filtered.contains(" AND HIER_VALUE_1=:bindHierValue1 "));
    }

    @Test
    void taskToStringNamesTheId() {
        NotificationTask task = new NotificationTask();
        task.setNotificationId(100L);
        // The string form starts with the id and goes on with the application code.
        assertTrue(task.toString().contains("{ notificationId=100, applicationCode="));
    }
}
