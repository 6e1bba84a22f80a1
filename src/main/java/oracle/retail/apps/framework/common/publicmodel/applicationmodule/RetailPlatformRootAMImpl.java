/*
 * Root application module that hands out its nested application modules: each getter looks one up
 * by instance name with findApplicationModule and casts the result to ApplicationModuleImpl. The
 * getters share no state in this class and can be called in any order.
 */
package oracle.retail.apps.framework.common.publicmodel.applicationmodule;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;

public class RetailPlatformRootAMImpl extends RetailApplicationModuleImpl
{
    public RetailPlatformRootAMImpl()
    {
    }
    
    public ApplicationModuleImpl getRetailUiShellAM() {
        // The string must match the nested instance name exactly; ConversationAM1 below keeps its
        // numeric suffix in both the lookup name and the getter.
        return (ApplicationModuleImpl)findApplicationModule("RetailUiShellAM");
    }

    public ApplicationModuleImpl getAppSwitcherModuleAM() {
        return (ApplicationModuleImpl)findApplicationModule("AppSwitcherModuleAM");
    }

    public ApplicationModuleImpl getAsyncTaskAM() {
        return (ApplicationModuleImpl)findApplicationModule("AsyncTaskAM");
    }
    
    public ApplicationModuleImpl getAuxScreenAM() {
        return (ApplicationModuleImpl)findApplicationModule("AuxScreenAM");
    }

    public ApplicationModuleImpl getNLSModelAM() {
        return (ApplicationModuleImpl)findApplicationModule("NLSModelAM");
    }
    
    public ApplicationModuleImpl getNotificationTaskAM()
    {
      return (ApplicationModuleImpl)findApplicationModule("NotificationTaskAM");
    }

    public ApplicationModuleImpl getConversationAM1() {
        return (ApplicationModuleImpl)findApplicationModule("ConversationAM1");
    }
}
