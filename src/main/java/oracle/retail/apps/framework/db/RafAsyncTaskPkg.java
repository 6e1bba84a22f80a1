package oracle.retail.apps.framework.db;

import static oracle.retail.apps.framework.db.RetailFunctionResult.update;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jdbc.OracleDriver;

/**
 * The database package RAF_ASYNC_TASK_PKG (schema script asynctask.sql), retail convention of
 * {@link RetailFunctionResult}: return code 1 on success, 0 with the error text on failure.
 */
public final class RafAsyncTaskPkg {

    private static final String SQL_UPDATE =
        "UPDATE RAF_ASYNC_TASK SET STATUS = ?, PROCESS_START_TIMESTAMP = ?, PROCESS_END_TIMESTAMP = ?, " +
        "PROCESS_ERROR_TXT = ?, LAST_UPDATE_DATE = ?, LAST_UPDATED_BY = ?, OBJECT_VERSION_NUMBER = ? " +
        "WHERE ASYNC_TASK_ID = ?";

    private static final String SQL_DELETE = "DELETE FROM RAF_ASYNC_TASK WHERE CREATE_DATE < SYSDATE - CAST(? AS NUMBER)";

    private RafAsyncTaskPkg() {
    }

    /**
     * UPDATE_ASYNC_TASK_AUTOTRAN(o_error, id, status, start, end, error text, last update date, last updated by,
     * version): updates the task in its own transaction, committed whatever the caller does with its own.
     * The database hands a function only the caller's connection, so the own transaction is a second connection
     * on the {@code raf.db.url} setting: the function assumes it is called on that database. As with an
     * autonomous transaction, a row the caller has changed and not yet committed cannot be updated here (lock
     * timeout, return code 0).
     */
    public static ResultSet updateAsyncTaskAutotran(Connection conn, String oError, Long asyncTaskId, String status,
                                                    Timestamp processStart, Timestamp processEnd, String errorText,
                                                    Timestamp lastUpdateDate, String lastUpdatedBy,
                                                    Long objectVersionNumber) throws SQLException {
        // On the column-list call H2 only learns the columns, so no second connection is opened
        // and nothing is updated.
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        // A new JDBC connection commits each statement by itself by default. That is what lets
        // this update outlive a rollback by the caller.
        try (Connection own = DriverManager.getConnection(System.getProperty("raf.db.url", OracleDriver.DEFAULT_URL))) {
            // Parameters bind in SQL_UPDATE order, so the id comes last, for the WHERE clause.
            if (update(own, SQL_UPDATE, status, processStart, processEnd, errorText, lastUpdateDate, lastUpdatedBy,
                       objectVersionNumber, asyncTaskId) == 0) {
                // An update count of 0 means no row had that id. The version number is written,
                // not compared.
                return RetailFunctionResult.failure(conn, "Async task " + asyncTaskId + " does not exist");
            }
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            // Failures, a lock timeout included, come back as return code 0 with the message
            // rather than being thrown.
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }

    /**
     * DELETE_ASYNC_TASK(o_error, number of days): deletes, in the caller's transaction, the tasks created more
     * than the given number of days ago.
     */
    public static ResultSet deleteAsyncTask(Connection conn, String oError, Long noOfDays) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        try {
            // The count is ignored, so having no task old enough still succeeds. For example, 30
            // deletes the tasks created before SYSDATE - 30.
            update(conn, SQL_DELETE, noOfDays);
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }
}
