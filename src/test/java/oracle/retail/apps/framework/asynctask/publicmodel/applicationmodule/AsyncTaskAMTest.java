package oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.client.AsyncTaskAMClient;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.common.AsyncTaskAM;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class AsyncTaskAMTest {

    @Test
    void processTaskThroughClientProxy() throws Exception {
        TestDatabase.create("asynctaskam");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        try {
            assertEquals("SUCCESS", ((AsyncTaskAM) root.getAsyncTaskAM()).processTask());
            AsyncTaskAM client = (AsyncTaskAM) ((AsyncTaskAMImpl) root.getAsyncTaskAM()).getClientProxy();
            assertTrue(client instanceof AsyncTaskAMClient);
            assertEquals("SUCCESS", client.processTask());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
