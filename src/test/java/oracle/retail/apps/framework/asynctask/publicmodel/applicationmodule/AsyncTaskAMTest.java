/*
 * Two tests of the async task module, each on a fresh H2 database. One runs processTask through
 * the module's client proxy and reads a database timestamp through a view object. The other
 * inserts tasks for two applications and checks that initializeDataModel limits the task view to
 * one of them. Each test releases the root module in a finally block.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.ViewObjectImpl;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.client.AsyncTaskAMClient;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class AsyncTaskAMTest {

    @Test
    void processTaskThroughClientProxyAndDatabaseTime() throws Exception {
        // What matters is that this call points raf.db.url at the new database; the returned URL
        // is not used.
        TestDatabase.create("asynctaskam");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        try {
            // The call goes through the client proxy interface rather than the implementation
            // class.
            AsyncTaskAMClient client = (AsyncTaskAMClient) root.getAsyncTaskAM().getClientProxy();
            assertEquals("SUCCESS", client.processTask());
            ViewObjectImpl now = ((AsyncTaskAMImpl) root.getAsyncTaskAM()).getTimeStampInQueryPannelVO();
            // The first row of the view must carry a TimeStamp attribute that converts to a
            // java.sql.Timestamp.
            assertNotNull(((Timestamp) now.first().getAttribute("TimeStamp")).timestampValue());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }

    @Test
    void initializeDataModelScopesTasksToOneApplication() throws Exception {
        String url = TestDatabase.create("asynctaskdatamodel");
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            // Tasks 1 and 3 belong to RMS and task 2 to RPM, all with status NEW.
            for (String task : new String[] { "1, 'RMS'", "2, 'RPM'", "3, 'RMS'" }) {
                st.execute("INSERT INTO RAF_ASYNC_TASK (ASYNC_TASK_ID, APPLICATION_CODE, STATUS, TASK_COMMAND_CLASS_NAME, CREATED_BY,"
                           + " CREATE_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, OBJECT_VERSION_NUMBER)"
                           + " VALUES (" + task + ", 'NEW', 'x.Cmd', 'u', SYSDATE, 'u', SYSDATE, 1)");
            }
        }
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try {
            AsyncTaskAMImpl am = (AsyncTaskAMImpl) root.getAsyncTaskAM();
            // This scopes the task view to RMS before it is executed.
            am.initializeDataModel("RMS");
            ViewObjectImpl tasks = am.getAsyncTaskPVO();
            tasks.executeQuery();
            // Two RMS tasks remain; RPM's task 2 is excluded.
            assertEquals(2, tasks.getRowCount());
            // The first row is task 3, not task 1, so the view is expected to list the RMS tasks
            // by descending id.
            assertEquals(3L, tasks.first().getAttribute("AsyncTaskId"));
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
