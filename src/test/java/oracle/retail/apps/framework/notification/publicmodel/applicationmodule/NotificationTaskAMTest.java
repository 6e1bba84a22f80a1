/*
 * Tests the notification task module against a single database and root module that all tests
 * share. The database is seeded with type 2 (ORDER_LATE for APP1), group 7 and a job-role link to
 * BUYER_JOB. Calls go through the module's client proxy, and the application context is reset to
 * alice and APP1 before each test. create adds a notification and finds its id by its description,
 * while sql, string and count work on the tables over plain JDBC. Where a method's query uses the
 * Oracle-only table(cast(...)) clauses, the tests check the binds and SQL text, then expect the
 * run to fail.
 */
package oracle.retail.apps.framework.notification.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.notification.publicmodel.applicationmodule.client.NotificationTaskAMClient;
import oracle.retail.apps.framework.notification.publicmodel.applicationmodule.common.NotificationTaskAM;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationDomainBean;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationSeverity;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskStatus;
import oracle.retail.apps.framework.notification.publicmodel.view.NotificationTaskPVOImpl;
import oracle.retail.apps.framework.notification.publicmodel.view.NotificationTypesForJobRoleVOImpl;
import oracle.retail.apps.framework.notification.publicmodel.view.ReceivedNotificationsVOImpl;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** The module's methods, reached from the root module through its client proxy. */
class NotificationTaskAMTest {

    /**
     * Static and set once in setUp, so notifications created by one test stay visible to the
     * others.
     */
    static String url;
    static RetailPlatformRootAMImpl root;
    static NotificationTaskAMImpl am;
    static NotificationTaskAM client;

    @BeforeAll
    static void setUp() throws Exception {
        url = TestDatabase.create("notificationtaskam");
        sql("INSERT INTO RAF_NOTIFICATION_TYPE_B (NOTIFICATION_TYPE, NOTIFICATION_TYPE_CODE, APPLICATION_CODE) VALUES (2, 'ORDER_LATE', 'APP1')",
            "INSERT INTO RAF_NOTIFICATION_TYPE_TL (NOTIFICATION_TYPE, LANGUAGE, SOURCE_LANG, NAME, DESCRIPTION) VALUES (2, 'US', 'US', 'Late order', 'An order is late')",
            "INSERT INTO RAF_NOTIFICATION_GROUPS VALUES (7, 2, 'Orders', 'Order group')",
            "INSERT INTO RAF_NOTIF_TYPE_JOB_ROLE VALUES (2, 'BUYER_JOB')");
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        am = (NotificationTaskAMImpl) root.getNotificationTaskAM();
        client = (NotificationTaskAM) am.getClientProxy();
        // The proxy must be the module's client class, so every call in the tests goes through the
        // client layer.
        assertTrue(client instanceof NotificationTaskAMClient);
    }

    @BeforeEach
    void setAppContext() {
        // Reset before each test because some tests change the context, for example by setting a
        // null user.
        client.setAppContext("alice", "APP1");
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(root, true);
    }

    @Test
    void createsReadsAndDeletesNotification() throws Exception {
        Long id = create("Order 42 is late", "bob");
        NotificationTask read = client.getNotification(id);
        assertEquals("Order 42 is late", read.getNotificationDescription());
        // The creator is the user from the module's context, not the recipient.
        assertEquals("alice", read.getCreatedBy());
        assertEquals("ORDER_LATE", read.getNotificationTypeCode());
        assertEquals(List.of("bob"), client.getRecipients(id));

        NotificationContext context = client.populateNotificationContext(id);
        assertEquals("TEXT", context.getSource());
        // The context is read as a character large object with 1-based positions, so it gives the
        // 8 characters that create stored.
        assertEquals("order 42", context.getNotificationContext().getSubString(1, 8));

        client.deleteNotifications(new Long[] { id });
        assertNull(client.getNotification(id));
        // Deleting a notification also removes its recipient rows.
        assertEquals(0, count("SELECT COUNT(*) FROM RAF_NOTIFICATION_RECIPIENTS WHERE RAF_NOTIFICATION_ID = " + id));

        // Without a user in the module's context the creator is the current user.
        client.setAppContext(null, "APP1");
        ADFContext.getCurrent().getSecurityContext().setUser("carol", true);
        try {
            assertEquals("carol", client.getNotification(create("Order 46 is late", "bob")).getCreatedBy());
        } finally {
            // Cleared in finally so that no later test runs as carol.
            ADFContext.getCurrent().getSecurityContext().setUser(null, false);
        }
    }

    @Test
    void marksNotificationsReadOrUnreadForOneUser() throws Exception {
        Long id = create("Order 43 is late", "bob");
        String status = "SELECT STATUS FROM RAF_NOTIFICATION_STATUS WHERE USER_ID = 'bob' AND RAF_NOTIFICATION_ID = " + id;
        // false stores "R" and true stores "U" for that user.
        client.updateNotificationsActiveFlag(new Long[] { id }, "bob", false);
        assertEquals("R", string(status));
        client.updateNotificationsActiveFlag(new Long[] { id }, "bob", true);
        assertEquals("U", string(status));
        // Both calls update the same status row and do not add a second one.
        assertEquals(1, count("SELECT COUNT(*) FROM RAF_NOTIFICATION_STATUS WHERE RAF_NOTIFICATION_ID = " + id));
    }

    @Test
    void readsReferenceData() {
        assertEquals(Map.of(1L, "CRITICAL", 2L, "IMPORTANT", 3L, "NORMAL"), client.getNotificationSeverities());
        Map levels = client.getHierarchicalLevalMetaDataInfo();
        // Nine levels with ids 1 to 9.
        assertEquals(9, levels.size());
        assertEquals("DEPARTMENT", levels.get(1L));
        assertEquals("ADDITIONAL_INFORMATION", levels.get(9L));

        Map<Long, NotificationDomainBean> types = client.getAllNotificationTypesForAppCode("APP1");
        assertEquals(List.of(2L), new ArrayList<>(types.keySet()));
        assertEquals("Late order", types.get(2L).getName());
        List<NotificationDomainBean> system = client.getSystemNotificationTypes("All Notifications");
        // The named system list holds type id 1 first; an unknown name gives an empty list.
        assertEquals(1L, system.get(0).getTypeId());
        assertTrue(client.getSystemNotificationTypes("NONE").isEmpty());

        Map<Long, NotificationDomainBean> groups = client.getNotificationGroupsForType(new Number(BigDecimal.valueOf(2)));
        assertEquals("Orders", groups.get(7L).getName());
        assertEquals(2L, groups.get(7L).getTypeId());
    }

    @Test
    void savesOneFilterPerUserAndApplication() {
        NotificationFilter filter = new NotificationFilter();
        filter.setUserId("alice");
        filter.setAppCodes(new ArrayList<>(List.of("APP1")));
        filter.setSearchText("late");
        filter.setSeverities(new ArrayList<>(List.of(NotificationSeverity.CRITICAL)));
        client.persistFilterCriteria(filter);
        filter.setSearchText("order");
        // Saving again for the same user and application replaces the saved filter rather than
        // adding another.
        client.persistFilterCriteria(filter);
        NotificationFilter saved = client.getPersistedFilterCriteria("alice", "APP1");
        assertEquals("order", saved.getSearchText());
        assertEquals(List.of(NotificationSeverity.CRITICAL), saved.getSeverities());
        assertEquals(List.of("APP1"), saved.getAppCodes());
        // Filters are kept per application, so APP2 has none.
        assertNull(client.getPersistedFilterCriteria("alice", "APP2"));
    }

    @Test
    void listsTheNotificationsOfAnApplication() throws Exception {
        Long id = create("Order 44 is late", "bob");
        client.setTestNotificationsContext("APP1");
        NotificationTaskPVOImpl vo = (NotificationTaskPVOImpl) am.findViewObject("NotificationTaskPVO");
        List<Object> ids = new ArrayList<>();
        while (vo.hasNext()) {
            ids.add(((Number) vo.next().getAttribute("RafNotificationId")).longValue());
        }
        assertTrue(ids.contains(id));
        // After switching the context to APP2, the list holds no rows, because every notification
        // here belongs to APP1.
        client.setTestNotificationsContext("APP2");
        assertEquals(0, vo.getRowCount());
    }

    /** The received-notifications list carries the Oracle-only array clauses: H2 stops at the SQL text. */
    @Test
    void receivedListStopsAtOracleOnlyClauses() {
        NotificationFilter filter = new NotificationFilter();
        filter.setUserId("bob");
        filter.setAppCodes(List.of("APP1", "APP2"));
        filter.setTypeIds(List.of(2L));
        filter.setSeverities(List.of(NotificationSeverity.NORMAL));
        filter.setSearchText("45");
        client.setSearchContext(filter);
        ReceivedNotificationsVOImpl vo = (ReceivedNotificationsVOImpl) am.findViewObject("ReceivedNotificationsVO");
        assertEquals("bob", vo.getbindUserId());
        assertEquals(List.of("APP1", "APP2"), List.of(vo.getbindAppCode().getArray()));
        // The NORMAL severity is bound as its id, 3, the same as in the seeded severity map.
        assertEquals(List.of(3L), List.of(vo.getbindSeverities().getArray()));
        // The type ids go into bindTypeIds, the bind named in the query, and not into
        // bindFilterTypeIds.
        assertNull(vo.getbindFilterTypeIds());
        String query = vo.getQuery();
        assertTrue(query.contains("NOTIFICATION_TYPE IN (select * from table(cast( :bindTypeIds as NOTIF_TYPE_IDS)))"), query);
        assertTrue(query.contains("APPLICATION_CODE IN (select * from table(cast(:bindAppCode as NOTIF_APP_CODES)))"));
        assertTrue(query.contains("SEVERITY IN (select * from table(cast(:bindSeverities as NOTIF_SEVERITIES)))"));
        // Only one type clause is added to the query.
        assertFalse(query.contains("NOTIFICATION_TYPE_DUP IN"));
        oracleOnly(() -> client.applyAllNotificationsFilter(filter));
        // The launchable and unread binds of these calls stay out of the list's filter.
        oracleOnly(() -> client.findLaunchableNotifications(filter));
        assertNull(vo.getbindLaunchable());
        oracleOnly(() -> client.getNumberOfActiveNotifications(filter));
        assertNull(vo.getbindStatus());
        oracleOnly(() -> client.getNotificationTotals());
    }

    @Test
    void typesForUserStopAtOracleOnlyClauses() {
        // The tests' security settings give alice the enterprise role BUYER_JOB.
        System.setProperty("raf.security.policy", "oracle/retail/apps/framework/security-policy.properties");
        ADFContext.getCurrent().getSecurityContext().setUser("alice", true);
        try {
            oracleOnly(() -> client.getValidNotificationTypesForUser("APP1"));
            // With a null filter the call runs the roles query, which H2 rejects.
            oracleOnly(() -> client.setContextAllNotifications("alice", "APP1", null));
        } finally {
            ADFContext.getCurrent().getSecurityContext().setUser(null, false);
            System.clearProperty("raf.security.policy");
        }
        NotificationTypesForJobRoleVOImpl vo = (NotificationTypesForJobRoleVOImpl) am.findViewObject("NotificationTypesForJobRoleVO");
        // The role bind holds the user name followed by the user's enterprise role.
        assertEquals(List.of("alice", "BUYER_JOB"), List.of(vo.getbindJobRoleName().getArray()));
        assertEquals(List.of("APP1"), List.of(vo.getbindAppCode().getArray()));
        String query = vo.getQuery();
        assertTrue(query.contains("name IN (select * from table(cast(:bindJobRoleName as NOTIF_ROLE_TYPE)))"), query);
        assertTrue(query.contains("APPLICATION_CODE IN (select * from table(cast(:bindAppCode as NOTIF_APP_CODES)))"));

        // A filter with type ids only takes the user and application: no query runs.
        NotificationFilter filter = new NotificationFilter();
        filter.setTypeIds(List.of(2L));
        NotificationFilter result = client.setContextAllNotifications("bob", "APP2", filter);
        assertEquals("bob", result.getUserId());
        assertEquals(List.of("APP2"), result.getAppCodes());
        ReceivedNotificationsVOImpl received = (ReceivedNotificationsVOImpl) am.findViewObject("ReceivedNotificationsVO");
        assertEquals("bob", received.getbindUserId());
        assertEquals(List.of("APP2"), List.of(received.getbindAppCode().getArray()));
        // The filter's type ids are carried into the received list's binds.
        assertEquals(List.of(2L), List.of(received.getbindTypeIds().getArray()));
    }

    /** The call fails on H2 at the statement with the array clauses. */
    private static void oracleOnly(Executable call) {
        JboException e = assertThrows(JboException.class, call);
        // The message must mention the array clause, so the test fails on any other error.
        assertTrue(e.getMessage().contains("table(cast("), e.getMessage());
    }

    private static Long create(String description, String recipient) throws Exception {
        NotificationTask task = new NotificationTask();
        task.setApplicationCode("APP1");
        task.setNotificationDescription(description);
        task.setRAFNotificationContext("order 42");
        task.setNotificationSource("TEXT");
        task.setNotificationType(2L);
        task.setRecipients(new ArrayList<>(List.of(recipient)));
        task.setStatus(NotificationTaskStatus.UNREAD);
        client.createNotification(task);
        // The id is looked up by description, so every test passes a description of its own in the
        // shared database.
        return Long.valueOf(string("SELECT RAF_NOTIFICATION_ID FROM RAF_NOTIFICATION WHERE NOTIFICATION_DESC = '" + description + "'"));
    }

    private static void sql(String... statements) throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }

    private static String string(String query) throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery(query)) {
            // Gives only the first column of the first row, or null when there are no rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static int count(String query) throws Exception {
        // Expects a query that always returns one row, such as COUNT(*).
        return Integer.parseInt(string(query));
    }
}
