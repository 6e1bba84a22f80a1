package oracle.retail.apps.framework.db;

import static oracle.retail.apps.framework.db.RetailFunctionResult.update;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import oracle.jdbc.OracleDriver;

/**
 * The stored package RAF_NOTIFICATION_TASK_PKG: creates and purges notifications. Each function follows
 * the retail convention of {@link RetailFunctionResult}: one row of return code (1 success, 0 failure)
 * and o_error. The purges work in the caller's transaction; the create works in its own transaction
 * (AUTOTRAN), committed whatever the caller does with its own: the database hands a function only the caller's
 * connection, so the own transaction is a second connection on the {@code raf.db.url} setting.
 */
public final class RafNotificationTaskPkg {

    /**
     * These rows refer to a notification, so delete removes them before the notification itself.
     */
    private static final String[] CHILD_TABLES = {"RAF_NOTIFICATION_CONTEXT", "RAF_NOTIFICATION_RECIPIENTS",
                                                  "RAF_NOTIFICATION_STATUS", "RAF_NOTIF_HIER_VALUES"};

    private RafNotificationTaskPkg() {
    }

    /**
     * CREATE_NOTIFY_TASK_AUTOTRAN: writes the notification, its context, recipients and hierarchy values.
     * The type is a type id or, when that is not known, a type code.
     */
    public static ResultSet createNotifyTaskAutotran(Connection conn, String oError, Long notificationId, Clob context,
                                                     String source, String type, Long severity, String applicationCode,
                                                     String description, String status, Timestamp lastUpdateDate,
                                                     String[] recipients, String createdBy, String launchable,
                                                     String hier1, String hier2, String hier3, String hier4,
                                                     String hier5, String hier6, String hier7, String hier8,
                                                     String hier9, Long objectVersionNumber) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        // CLOB positions start at 1, so this reads the whole context as text.
        String text = context == null ? null : context.getSubString(1L, (int) context.length());
        // The nine hierarchy parameters become one array in order 1 to 9.
        return create(conn, notificationId, text, source, type, severity, applicationCode, description, status,
                      lastUpdateDate, recipients, createdBy, launchable,
                      new String[] {hier1, hier2, hier3, hier4, hier5, hier6, hier7, hier8, hier9},
                      objectVersionNumber);
    }

    /**
     * CREATE_NOTIFY_TASK_AUTOTRAN, legacy form: the context as text, no source, no hierarchy values.
     * The parameter after the status is not used.
     */
    public static ResultSet createNotifyTaskAutotran(Connection conn, String oError, Long notificationId, String context,
                                                     String type, Long severity, String applicationCode,
                                                     String description, String status, String unused,
                                                     Timestamp lastUpdateDate, String[] recipients, String createdBy,
                                                     String launchable, Long objectVersionNumber) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        // new String[9] holds nine nulls, so this form never writes a hierarchy row.
        return create(conn, notificationId, context, null, type, severity, applicationCode, description, status,
                      lastUpdateDate, recipients, createdBy, launchable, new String[9], objectVersionNumber);
    }

    /** DELETE_NOTIFICATION_TASK: deletes the notifications created more than noOfDays days ago. */
    public static ResultSet deleteNotificationTask(Connection conn, String oError, Long noOfDays) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        // For example, noOfDays 90 selects the notifications created before SYSDATE - 90.
        return delete(conn, "N.CREATE_DATE < SYSDATE - CAST(? AS NUMBER)", noOfDays);
    }

    /**
     * DEL_NOTIF_PAST_RETENTION: deletes the notifications of one application that are older than the
     * retention days of their type (types without retention keep theirs).
     */
    public static ResultSet delNotifPastRetention(Connection conn, String oError, String applicationCode)
        throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        // For a type without retention days the subquery yields null, so the comparison is unknown
        // and the row is not selected.
        return delete(conn, "N.APPLICATION_CODE = ? AND N.CREATE_DATE < SYSDATE - (SELECT T.RETENTION_DAYS"
                      + " FROM RAF_NOTIFICATION_TYPE_B T WHERE T.NOTIFICATION_TYPE = N.NOTIFICATION_TYPE)",
                      applicationCode);
    }

    private static ResultSet create(Connection conn, Long notificationId, String context, String source, String type,
                                    Long severity, String applicationCode, String description, String status,
                                    Timestamp lastUpdateDate, String[] recipients, String createdBy,
                                    String launchable, String[] hierValues, Long objectVersionNumber)
        throws SQLException {
        try (Connection own = DriverManager.getConnection(System.getProperty("raf.db.url", OracleDriver.DEFAULT_URL))) {
            // Auto-commit is off, so the inserts below commit only together, at own.commit().
            own.setAutoCommit(false);
            // The type is looked up on the second connection, the same one the inserts run on.
            Long typeId = findType(own, type);
            if (typeId == null) {
                // Nothing has been inserted yet when the type is unknown.
                return RetailFunctionResult.failure(conn, "Unknown notification type " + type);
            }
            // The resolved type id is stored, never the code. createdBy fills both CREATED_BY and
            // LAST_UPDATED_BY.
            update(own, "INSERT INTO RAF_NOTIFICATION (RAF_NOTIFICATION_ID, APPLICATION_CODE, NOTIFICATION_TYPE,"
                    + " SEVERITY, NOTIFICATION_DESC, NOTIFICATION_ACTIVE, CREATED_BY, CREATE_DATE, LAST_UPDATED_BY,"
                    + " LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER, LAUNCHABLE) VALUES (?, ?, ?, ?, ?, ?, ?, SYSDATE, ?,"
                    + " ?, ?, ?)", notificationId, applicationCode, typeId, severity, description, status,
                    createdBy, createdBy, lastUpdateDate, objectVersionNumber, launchable);
            // A context row is written even when both context and source are null.
            update(own, "INSERT INTO RAF_NOTIFICATION_CONTEXT (RAF_NOTIFICATION_ID, NOTIFICATION_CONTEXT, SOURCE)"
                    + " VALUES (?, ?, ?)", notificationId, context, source);
            if (recipients != null) {
                for (String recipient : recipients) {
                    // MERGE on the key pair, so a recipient listed twice yields one row.
                    update(own, "MERGE INTO RAF_NOTIFICATION_RECIPIENTS (RAF_NOTIFICATION_ID, RECIPIENT_ID)"
                            + " KEY (RAF_NOTIFICATION_ID, RECIPIENT_ID) VALUES (?, ?)", notificationId, recipient);
                }
            }
            // The hierarchy row is written only when at least one of the nine values is set.
            if (Arrays.stream(hierValues).anyMatch(Objects::nonNull)) {
                // Slot 0 takes the notification id and slots 1 to 9 the hierarchy values, matching
                // the ten placeholders.
                Object[] values = new Object[10];
                values[0] = notificationId;
                System.arraycopy(hierValues, 0, values, 1, 9);
                update(own, "INSERT INTO RAF_NOTIF_HIER_VALUES (RAF_NOTIFICATION_ID, HIER_VALUE_1, HIER_VALUE_2,"
                        + " HIER_VALUE_3, HIER_VALUE_4, HIER_VALUE_5, HIER_VALUE_6, HIER_VALUE_7, HIER_VALUE_8,"
                        + " HIER_VALUE_9) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
            }
            // The commit is the last step, so an exception before it skips the commit.
            own.commit();
        } catch (SQLException e) {
            // Any failure, the commit included, comes back as return code 0 and leaves the
            // caller's transaction untouched.
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
        return RetailFunctionResult.success(conn);
    }

    /** The type id of an id or a code, or null when there is no such type. */
    private static Long findType(Connection conn, String type) throws SQLException {
        // Matches either the code or the id written as text. ORDER BY puts a code match first, so
        // a code that reads like another type's id resolves to the code's own type.
        try (PreparedStatement ps = conn.prepareStatement("SELECT NOTIFICATION_TYPE FROM RAF_NOTIFICATION_TYPE_B"
                                                          + " WHERE NOTIFICATION_TYPE_CODE = ? OR"
                                                          + " CAST(NOTIFICATION_TYPE AS VARCHAR2(40)) = ?"
                                                          + " ORDER BY CASE WHEN NOTIFICATION_TYPE_CODE = ? THEN 0"
                                                          + " ELSE 1 END")) {
            ps.setString(1, type);
            ps.setString(2, type);
            ps.setString(3, type);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is used.
                return rs.next() ? rs.getLong(1) : null;
            }
        }
    }

    private static ResultSet delete(Connection conn, String where, Object value) throws SQLException {
        try {
            // The notifications are chosen once, so the clock cannot move between child and parent deletes.
            List<Long> ids = new ArrayList<Long>();
            // The where clause must hold exactly one placeholder, bound at index 1.
            try (PreparedStatement ps = conn.prepareStatement("SELECT N.RAF_NOTIFICATION_ID FROM RAF_NOTIFICATION N"
                                                              + " WHERE " + where)) {
                ps.setObject(1, value);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        ids.add(rs.getLong(1));
                    }
                }
            }
            for (Long id : ids) {
                // For each id, the children go first and then the notification, all in the
                // caller's transaction.
                for (String table : CHILD_TABLES) {
                    update(conn, "DELETE FROM " + table + " WHERE RAF_NOTIFICATION_ID = ?", id);
                }
                update(conn, "DELETE FROM RAF_NOTIFICATION WHERE RAF_NOTIFICATION_ID = ?", id);
            }
        } catch (SQLException e) {
            // A failure midway leaves the earlier deletes in the caller's transaction, and the
            // caller decides whether to commit them.
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
        return RetailFunctionResult.success(conn);
    }
}
