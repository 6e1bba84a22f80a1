/*
 * Checks the async task DAO against its own test database: reads of absent ids, ordinary updates
 * with version increments, an update that commits apart from the caller's transaction, and
 * age-based deletion. Each test opens its own connections from the data source and wraps them in a
 * pass-through context for the DAO.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskRuntimeException;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskStatus;
import oracle.retail.apps.framework.asynctask.publicmodel.common.ConnectionPassThroughDSContextImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AsyncTaskDaoTest {

    static DataSource dataSource;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("asynctaskdao");
        // This lookup uses the java:comp/env form of the data source name.
        dataSource = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/RAFAsyncTaskDBDS");
    }

    /**
     * Sets application code, description and command class, then inserts through the DAO with
     * creator "U1". The stored task comes back with its id.
     */
    private static AsyncTask newTask(AsyncTaskDao dao, String description) {
        AsyncTask task = new AsyncTask();
        task.setApplicationCode("RAF");
        task.setTaskDescription(description);
        task.setTaskCommandClassName("some.Command");
        return dao.createNewAsyncTask(task, "U1");
    }

    @Test
    void readAndUpdateTask() throws Exception {
        try (Connection connection = dataSource.getConnection()) {
            AsyncTaskDao dao = new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(connection));
            AsyncTask task = newTask(dao, "first");
            // A null id and an id that matches no row both give null rather than an exception.
            assertNull(dao.readAsyncTask(null));
            assertNull(dao.readAsyncTask(-1L));

            task.setTaskDescription("changed");
            dao.updateAsyncTask(task, "U2");
            AsyncTask row = dao.readAsyncTask(task.getAsyncTaskId());
            assertEquals("changed", row.getTaskDescription());
            assertEquals("U2", row.getLastUpdatedBy());
            // Version goes from 1 at insert to 2 after the update.
            assertEquals(2L, row.getObjectVersionNumber());
        }
    }

    @Test
    void updateAsyncTaskAutoTranCommitsOnItsOwn() throws Exception {
        // Two connections: "committed" autocommits and is used to insert and verify; "caller"
        // holds an open transaction that will be rolled back.
        try (Connection committed = dataSource.getConnection(); Connection caller = dataSource.getConnection()) {
            AsyncTask task = newTask(new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(committed)), "auto");
            caller.setAutoCommit(false);
            AsyncTaskDao dao = new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(caller));
            task.setStatus(AsyncTaskStatus.FAILED);
            task.setErrorText("went wrong");
            // The update is made in a transaction of its own, so the caller's rollback that
            // follows does not undo it.
            dao.updateAsyncTaskAutoTran(task, "U3");
            caller.rollback();

            // Read through the other connection, so only committed data is visible.
            AsyncTask row = new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(committed))
                .readAsyncTask(task.getAsyncTaskId());
            assertEquals(AsyncTaskStatus.FAILED, row.getStatus());
            assertEquals("went wrong", row.getErrorText());
            assertEquals("U3", row.getLastUpdatedBy());
            assertEquals(2L, row.getObjectVersionNumber());

            task.setAsyncTaskId(-1L);
            // With an id that matches no row, the auto-transaction update throws
            // AsyncTaskRuntimeException instead of silently updating nothing.
            AsyncTaskRuntimeException missing =
                assertThrows(AsyncTaskRuntimeException.class, () -> dao.updateAsyncTaskAutoTran(task, "U3"));
            assertTrue(missing.getMessage().contains("Async task -1 does not exist"), missing.getMessage());
        }
    }

    @Test
    void deleteAsyncTaskRemovesTasksOlderThanTheGivenDays() throws Exception {
        try (Connection connection = dataSource.getConnection()) {
            AsyncTaskDao dao = new AsyncTaskDaoImpl(new ConnectionPassThroughDSContextImpl(connection));
            AsyncTask old = newTask(dao, "old");
            AsyncTask recent = newTask(dao, "recent");
            // Moves the old task's creation date back 10 days with the database's date arithmetic
            // in days.
            PreparedStatement update = connection.prepareStatement("UPDATE RAF_ASYNC_TASK SET CREATE_DATE = SYSDATE - 10 WHERE ASYNC_TASK_ID = ?");
            update.setLong(1, old.getAsyncTaskId());
            update.executeUpdate();

            // With a 5-day cutoff the 10-day-old row goes and the row created just now stays.
            dao.deleteAsyncTask(5L);
            assertNull(dao.readAsyncTask(old.getAsyncTaskId()));
            assertNotNull(dao.readAsyncTask(recent.getAsyncTaskId()));
        }
    }
}
