/*
 * Client-visible contract for looking up an installed application's URL by its id.
 */
package oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.common;

import oracle.jbo.ApplicationModule;

public interface AppSwitcherModuleAM extends ApplicationModule {
    String getSystemInstalledAppsUrl(String applicationId);
}
