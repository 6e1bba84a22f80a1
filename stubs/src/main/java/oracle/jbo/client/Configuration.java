/* Stand-in for the model framework's configuration: where a host starts and ends a root application module. */
package oracle.jbo.client;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.jbo.server.ApplicationModuleImpl;

public class Configuration {
    private Configuration() {
    }

    /**
     * Creates the root module of the definition (e.g. {@code pkg.RetailPlatformRootAM}, read from
     * {@code pkg/RetailPlatformRootAM.xml}) with its transaction on the setting {@code raf.db.url}.
     * There is one configuration, so the name is not used.
     */
    public static ApplicationModule createRootApplicationModule(String amDefFullName, String configName) {
        // The framework loads the named configuration's settings; this stub ignores the name.
        return ApplicationModuleDefImpl.createRootApplicationModule(amDefFullName);
    }

    /** Ends the module: its transaction is rolled back and its connection closed. */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        ((ApplicationModuleImpl) am).remove();
    }
}
