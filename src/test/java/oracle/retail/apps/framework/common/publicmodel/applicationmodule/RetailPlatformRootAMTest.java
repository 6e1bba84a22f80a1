package oracle.retail.apps.framework.common.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.AppSwitcherModuleAMImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.AsyncTaskAMImpl;
import oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.AuxScreenAMImpl;
import oracle.retail.apps.framework.nls.model.applicationModule.NLSModelAMImpl;
import oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.RetailUiShellAMImpl;

import org.junit.jupiter.api.Test;

class RetailPlatformRootAMTest {

    @Test
    void gettersReturnNestedModules() throws Exception {
        TestDatabase.create("rootam");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        try {
            assertEquals(RetailUiShellAMImpl.class, root.getRetailUiShellAM().getClass());
            assertEquals(AppSwitcherModuleAMImpl.class, root.getAppSwitcherModuleAM().getClass());
            assertEquals(AsyncTaskAMImpl.class, root.getAsyncTaskAM().getClass());
            assertEquals(AuxScreenAMImpl.class, root.getAuxScreenAM().getClass());
            assertEquals(NLSModelAMImpl.class, root.getNLSModelAM().getClass());
            assertSame(root, root.getNotificationTaskAM().getRootApplicationModule());
            assertSame(root, root.getConversationAM1().getRootApplicationModule());
            // Nested modules share the root's transaction and session.
            assertSame(root.getDBTransaction(), root.getAuxScreenAM().getDBTransaction());
            assertSame(root.getSession(), root.getNLSModelAM().getSession());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
