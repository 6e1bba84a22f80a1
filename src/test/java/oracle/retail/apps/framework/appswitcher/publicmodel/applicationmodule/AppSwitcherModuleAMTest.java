/*
 * Checks that the app switcher returns the URL of an application's system entry. Three
 * installed-app rows are inserted, the root module is opened with the RetailPlatformRootAMLocal
 * configuration, and three lookups are asserted.
 */
package oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.appswitcher.publicmodel.applicationmodule.common.AppSwitcherModuleAM;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.Test;

class AppSwitcherModuleAMTest {

    @Test
    void urlOfTheSystemEntryOfAnApplication() throws Exception {
        String url = TestDatabase.create("appswitcher");
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            // The fourth column holds 'Y' only for the first RMS row; RPM has a single 'N' row.
            st.execute("INSERT INTO RAF_INSTALLED_APPS VALUES ('RMS', 'Merchandising', 'http://rms/sys', 'Y'),"
                       + " ('RMS', 'Merchandising', 'http://rms/user', 'N'), ('RPM', 'Pricing', 'http://rpm/user', 'N')");
        }
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try {
            AppSwitcherModuleAM am = (AppSwitcherModuleAM) root.getAppSwitcherModuleAM();
            // Of the two RMS rows, only the URL of the 'Y' row comes back.
            assertEquals("http://rms/sys", am.getSystemInstalledAppsUrl("RMS"));
            // RPM's only row has 'N', so no URL is returned.
            assertNull(am.getSystemInstalledAppsUrl("RPM"));
            // A blank code matches no row and gives null rather than an error.
            assertNull(am.getSystemInstalledAppsUrl(" "));
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
