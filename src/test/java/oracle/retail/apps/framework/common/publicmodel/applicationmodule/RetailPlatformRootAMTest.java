/*
 * Checks that each nested-module getter of RetailPlatformRootAMImpl returns an instance of exactly
 * the expected implementation class. The test uses a new "rootam" database and a root module
 * created with the default configuration, since the configuration name is null. The module is
 * released in finally, even when an assertion fails.
 */
package oracle.retail.apps.framework.common.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.AppSwitcherModuleAMImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.AsyncTaskAMImpl;
import oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.AuxScreenAMImpl;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.ConversationAMImpl;
import oracle.retail.apps.framework.nls.model.applicationModule.NLSModelAMImpl;
import oracle.retail.apps.framework.notification.publicmodel.applicationmodule.NotificationTaskAMImpl;
import oracle.retail.apps.framework.uishell.publicmodel.applicationmodule.RetailUiShellAMImpl;

import org.junit.jupiter.api.Test;

class RetailPlatformRootAMTest {

    @Test
    void gettersReturnNestedModules() throws Exception {
        TestDatabase.create("rootam");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        try {
            // getClass is compared with assertEquals rather than instanceof, so a subclass
            // instance fails the check.
            assertEquals(RetailUiShellAMImpl.class, root.getRetailUiShellAM().getClass());
            assertEquals(AppSwitcherModuleAMImpl.class, root.getAppSwitcherModuleAM().getClass());
            assertEquals(AsyncTaskAMImpl.class, root.getAsyncTaskAM().getClass());
            assertEquals(AuxScreenAMImpl.class, root.getAuxScreenAM().getClass());
            assertEquals(NLSModelAMImpl.class, root.getNLSModelAM().getClass());
            assertEquals(NotificationTaskAMImpl.class, root.getNotificationTaskAM().getClass());
            // The conversation module is reached through the getter whose name ends in 1.
            assertEquals(ConversationAMImpl.class, root.getConversationAM1().getClass());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
