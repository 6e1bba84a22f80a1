/*
 * Runs NotificationService against a test database in two ways, once through the JNDI data-source
 * context and once through the root application module's transaction, using the services()
 * provider. setUp creates the database, adds notification type 2 (ORDER_LATE, APP1, 3-day
 * retention) and builds the root module. The module's transaction is committed after each test,
 * and the module is released once all tests have run. Tests create tasks, read them back through
 * the service and check the child tables with the column helper. The create helper moves rows back
 * in time for the deletion tests.
 */
package oracle.retail.apps.framework.notification.publicmodel.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.notification.publicmodel.dao.NotificationTaskDaoImpl;
import oracle.retail.apps.framework.notification.publicmodel.common.ADFDbTransactionDSNotificationContextImpl;
import oracle.retail.apps.framework.notification.publicmodel.common.DefaultNotificationDSContextImpl;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationHierarchyLevel;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationSeverity;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskRuntimeException;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskStatus;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Each service call runs on both data-source contexts: JNDI data source and a module's transaction. */
class NotificationServiceTest {

    /**
     * One module serves all tests: its transaction backs the second context and is committed after
     * each test.
     */
    static ApplicationModuleImpl rootAM;

    @BeforeAll
    static void setUp() throws Exception {
        // TestDatabase.create returns a JDBC URL, used here only to add reference data.
        String url = TestDatabase.create("notificationservice");
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            // Tests use type 2 by its id or by its code ORDER_LATE, and the retention test relies
            // on its 3 days.
            s.execute("INSERT INTO RAF_NOTIFICATION_TYPE_B (NOTIFICATION_TYPE, NOTIFICATION_TYPE_CODE, APPLICATION_CODE,"
                      + " RETENTION_DAYS) VALUES (2, 'ORDER_LATE', 'APP1', 3)");
        }
        // The root module is built from its local configuration.
        ApplicationModule am = Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM",
            "RetailPlatformRootAMLocal");
        rootAM = (ApplicationModuleImpl) am;
    }

    @AfterEach
    void endTransaction() {
        // Commits whatever work the transaction-backed context left pending, so it does not carry
        // into the next test.
        rootAM.getDBTransaction().commit();
    }

    @AfterAll
    static void tearDown() {
        // The flag passed as true also removes the module when it is released.
        Configuration.releaseRootApplicationModule(rootAM, true);
    }

    /**
     * Each call builds new services. The second service needs rootAM, so this provider only works
     * once setUp has run.
     */
    static Stream<NotificationService> services() {
        return Stream.of(new NotificationService(new DefaultNotificationDSContextImpl()),
                         new NotificationService(new ADFDbTransactionDSNotificationContextImpl(rootAM.getDBTransaction())));
    }

    @ParameterizedTest
    @MethodSource("services")
    void createsAndReadsTask(NotificationService service) throws Exception {
        NotificationTask task = new NotificationTask();
        task.setApplicationCode("APP1");
        task.setNotificationDescription("Order 42 is late");
        // The context is a map, and it is read back as an equal map.
        task.setRAFNotificationContext(Map.of("orderId", 42));
        task.setNotificationSource("RAFPARAM");
        task.setNotificationTypeCode("ORDER_LATE");
        task.setSeverity(NotificationSeverity.CRITICAL);
        // The recipient list must be mutable, because create adds the assignee u2 to it, giving
        // [u1, u2].
        task.setRecipients(new ArrayList<>(List.of("u1")));
        task.setAssignedTo("u2");
        task.setLaunchable(true);
        // The department value is stored in the HIER_VALUE_1 column, as the query further down
        // checks.
        task.addHierarchyLevel(NotificationHierarchyLevel.DEPARTMENT, "D10");
        // Create writes the new id and the last-update date onto the task that was passed in.
        service.createNotificationTask(task, "creator");
        assertNotNull(task.getNotificationId());
        assertEquals(List.of("u1", "u2"), task.getRecipients());

        NotificationTask read = service.readNotificationTaskById(task.getNotificationId());
        assertEquals(Map.of("orderId", 42), read.getRAFNotificationContext());
        assertEquals("RAFPARAM", read.getNotificationSource());
        // The type id 2 is resolved from the code ORDER_LATE.
        assertEquals(Long.valueOf(2), read.getNotificationType());
        assertEquals("ORDER_LATE", read.getNotificationTypeCode());
        assertEquals(NotificationTaskStatus.UNREAD, read.getStatus());
        assertEquals(NotificationSeverity.CRITICAL, read.getSeverity());
        assertTrue(read.isLaunchable());
        // The creating user is written to both created-by and last-updated-by, and the version
        // number starts at 1.
        assertEquals("creator", read.getCreatedBy());
        assertEquals("creator", read.getLastUpdatedBy());
        assertNotNull(read.getCreateDate());
        assertEquals(task.getLastUpdateDate(), read.getLastUpdateDate());
        assertEquals(Long.valueOf(1), read.getObjectVersionNumber());
        // The recipients are sorted by id, so the check does not depend on the order they were
        // inserted.
        assertEquals(List.of("u1", "u2"), column(service, "SELECT RECIPIENT_ID FROM RAF_NOTIFICATION_RECIPIENTS"
                                                           + " WHERE RAF_NOTIFICATION_ID = ? ORDER BY 1", task.getNotificationId()));
        assertEquals(List.of("D10"), column(service, "SELECT HIER_VALUE_1 FROM RAF_NOTIF_HIER_VALUES"
                                                     + " WHERE RAF_NOTIFICATION_ID = ?", task.getNotificationId()));
        // Collects each record from the DAO's logger as its level and message, to check what is
        // logged when no row is found.
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getLevel() + " " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger logger = Logger.getLogger(NotificationTaskDaoImpl.class.getName());
        logger.addHandler(handler);
        // FINE logging is turned on only around the call. The finally block sets the level back to
        // null (inherit from the parent) and removes the handler, so other tests are not affected.
        logger.setLevel(Level.FINE);
        try {
            // An unknown id gives null rather than an exception.
            assertNull(service.readNotificationTaskById(-1L));
        } finally {
            logger.setLevel(null);
            logger.removeHandler(handler);
        }
        // The message is compared exactly as logged, including the double space before the id.
        assertEquals(List.of("FINE SQL returned no rows for notification id  -1"), logged);
    }

    /** The deprecated 13-parameter create: the context as text, the type by code. */
    @Test
    @SuppressWarnings("deprecation")
    void createsThroughLegacyForm() {
        // Calls the DAO directly through the JNDI context. This form takes no user argument, so
        // the creator is set on the task.
        NotificationTaskDaoImpl dao = new NotificationTaskDaoImpl(new DefaultNotificationDSContextImpl());
        NotificationTask task = new NotificationTask();
        task.setApplicationCode("APP1");
        task.setNotificationDescription("legacy");
        // The context is given as text, and it is read back as the same string.
        task.setNotificationContext("plain text");
        task.setNotificationTypeCode("ORDER_LATE");
        task.setCreatedBy("creator");
        dao.createNewNotificationTask(task);
        NotificationTask read = dao.readNotificationTask(task.getNotificationId());
        assertEquals("plain text", read.getRAFNotificationContext());
        assertEquals("ORDER_LATE", read.getNotificationTypeCode());
        // No severity was set, and the stored task reads back as NORMAL.
        assertEquals(NotificationSeverity.NORMAL, read.getSeverity());
        assertEquals("creator", read.getCreatedBy());
    }

    @ParameterizedTest
    @MethodSource("services")
    void defaultsTypeAndRejectsUnknownType(NotificationService service) {
        // Only the application code is set, so the type falls back to the one coded "All
        // Notifications".
        NotificationTask task = new NotificationTask();
        task.setApplicationCode("APP1");
        service.createNotificationTask(task, "creator");
        assertEquals("All Notifications", service.readNotificationTaskById(task.getNotificationId()).getNotificationTypeCode());

        // An unknown type code makes create throw NotificationTaskRuntimeException.
        assertThrows(NotificationTaskRuntimeException.class, () -> service.createNotificationTask(
            "APP1", "d", "text", "NO_SUCH_TYPE", null, null, "creator", NotificationSeverity.NORMAL, null, false));
    }

    /** String contexts come back as their text, Object contexts as JSON, a null Object context as null. */
    @ParameterizedTest
    @MethodSource("services")
    void createsFromLooseParameters(NotificationService service) throws Exception {
        Object context = Map.of("orderId", 7);
        // The five calls cover a type given as id 2 or as code ORDER_LATE, with a text context, a
        // map context and a null Object context. All other arguments are the same in every call.
        NotificationTask[] tasks = {
            service.createNotificationTask("APP1", "a", "plain text", 2L, "x.Cmd", null, "creator", NotificationSeverity.IMPORTANT, "u3", false),
            service.createNotificationTask("APP1", "b", "plain text", "ORDER_LATE", "x.Cmd", null, "creator", NotificationSeverity.IMPORTANT, "u3", false),
            service.createNotificationTask("APP1", "c", context, 2L, "x.Cmd", null, "creator", NotificationSeverity.IMPORTANT, "u3", false),
            service.createNotificationTask("APP1", "d", context, "ORDER_LATE", "x.Cmd", null, "creator", NotificationSeverity.IMPORTANT, "u3", false),
            service.createNotificationTask("APP1", "e", (Object) null, 2L, "x.Cmd", null, "creator", NotificationSeverity.IMPORTANT, "u3", false)
        };
        // The expected context for each task, by index: text comes back as text, a map as an equal
        // map, and null as null.
        Object[] expected = {"plain text", "plain text", context, context, null};
        for (int i = 0; i < tasks.length; i++) {
            NotificationTask read = service.readNotificationTaskById(tasks[i].getNotificationId());
            assertEquals(expected[i], read.getRAFNotificationContext());
            assertEquals("ORDER_LATE", read.getNotificationTypeCode());
            assertEquals(NotificationSeverity.IMPORTANT, read.getSeverity());
            // The single recipient argument becomes exactly one recipient row.
            assertEquals(List.of("u3"), column(service, "SELECT RECIPIENT_ID FROM RAF_NOTIFICATION_RECIPIENTS"
                                                        + " WHERE RAF_NOTIFICATION_ID = ?", tasks[i].getNotificationId()));
        }
    }

    @ParameterizedTest
    @MethodSource("services")
    void deletesOlderThanDays(NotificationService service) throws Exception {
        // One task is 10 days old and one is new. Deleting notifications older than 5 days removes
        // the first (10 > 5) and keeps the second.
        Long old = create(service, "APP1", 2L, 10);
        Long fresh = create(service, "APP1", 2L, 0);
        service.deleteNotifications(5L);
        assertNull(service.readNotificationTaskById(old));
        // The recipient rows of the deleted notification are removed with it.
        assertEquals(List.of(), column(service, "SELECT RECIPIENT_ID FROM RAF_NOTIFICATION_RECIPIENTS"
                                                + " WHERE RAF_NOTIFICATION_ID = ?", old));
        assertNotNull(service.readNotificationTaskById(fresh));
    }

    @ParameterizedTest
    @MethodSource("services")
    void deletesPastRetentionOfOneApplication(NotificationService service) throws Exception {
        // Only the first task is removed: it is 5 days old, past type 2's 3-day retention. The new
        // one is within retention, the APP2 one is outside the application passed in, and the
        // type-1 one is shown to be kept.
        Long expired = create(service, "APP1", 2L, 5);
        Long fresh = create(service, "APP1", 2L, 0);
        Long otherApp = create(service, "APP2", 2L, 5);
        Long longerRetention = create(service, "APP1", 1L, 5);
        service.deleteNotificationsPastRetention("APP1");
        assertNull(service.readNotificationTaskById(expired));
        for (Long kept : Arrays.asList(fresh, otherApp, longerRetention)) {
            assertNotNull(service.readNotificationTaskById(kept));
        }
    }

    @ParameterizedTest
    @MethodSource("services")
    void reservesIds(NotificationService service) {
        // Only checks that a later id is larger, not the size of the step.
        Long first = service.getNotificationTaskDao().getNextNotificationTaskId();
        assertTrue(service.getNotificationTaskDao().getNextNotificationTaskId() > first);
    }

    /** Creates a notification with one recipient and moves its create date the given days back. */
    private static Long create(NotificationService service, String appCode, Long type, int daysOld) throws Exception {
        // Creates a type given by id, with the single recipient u1.
        Long id = service.createNotificationTask(appCode, "t", "text", type, null, null, "creator",
                                                 NotificationSeverity.NORMAL, "u1", false).getNotificationId();
        // Uses the connection of the service's own context, the same one the column helper uses.
        try (PreparedStatement ps = service.getDataSourceContext().getConnection().prepareStatement(
                 "UPDATE RAF_NOTIFICATION SET CREATE_DATE = SYSDATE - CAST(? AS NUMBER) WHERE RAF_NOTIFICATION_ID = ?")) {
            ps.setInt(1, daysOld);
            ps.setLong(2, id);
            ps.executeUpdate();
        }
        return id;
    }

    /**
     * Returns the first column of each row as a string, or an empty list when no row matches. The
     * SQL must have exactly one bind, the id.
     */
    private static List<String> column(NotificationService service, String sql, Long id) throws Exception {
        List<String> values = new ArrayList<>();
        try (PreparedStatement ps = service.getDataSourceContext().getConnection().prepareStatement(sql)) {
            ps.setLong(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    values.add(rs.getString(1));
                }
            }
        }
        return values;
    }
}
