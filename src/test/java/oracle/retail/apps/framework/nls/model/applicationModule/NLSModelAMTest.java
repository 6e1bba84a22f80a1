/*
 * Creates a root module over a new test database and checks that the NLS module lists the
 * installed languages as locale codes, with the base language first (en, then de and fr). The root
 * module is released in finally, so a failed assertion still frees it.
 */
package oracle.retail.apps.framework.nls.model.applicationModule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.nls.model.applicationModule.common.NLSModelAM;

import org.junit.jupiter.api.Test;

class NLSModelAMTest {

    @Test
    void installedLanguagesBaseFirst() throws Exception {
        TestDatabase.create("nlsmodel");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try {
            NLSModelAM am = (NLSModelAM) root.getNLSModelAM();
            assertEquals(List.of("en", "de", "fr"), am.getLanguages());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
