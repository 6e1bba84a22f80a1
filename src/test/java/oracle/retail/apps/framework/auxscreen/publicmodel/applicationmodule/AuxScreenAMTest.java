/*
 * Tests the pairing-key lifecycle of the auxiliary screen module reached through the retail
 * platform root module. Asking for a key, registering a user with it, refusing a second
 * registration unless overwrite is set, and deregistering each change what the key lookup returns.
 */
package oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.auxscreen.publicmodel.applicationmodule.common.AuxScreenAM;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AuxScreenAMTest {

    static RetailPlatformRootAMImpl root;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("auxscreen");
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(root, true);
    }

    @Test
    void pairingKeyLifecycle() {
        AuxScreenAM aux = (AuxScreenAM) root.getAuxScreenAM();
        // An unregistered user still gets a non-null key, which the test then uses to register.
        String issued = aux.getUserPairingKey("ann");
        assertNotNull(issued);
        aux.registerUser("ann", issued, false);
        assertEquals(issued, aux.getUserPairingKey("ann"));

        // With the last argument false, a second registration for the same user throws and leaves
        // the stored key unchanged.
        JboException e = assertThrows(JboException.class, () -> aux.registerUser("ann", "K2", false));
        assertEquals("User ann is already registered", e.getMessage());
        assertEquals(issued, aux.getUserPairingKey("ann"));
        // With true, the new key "K2" replaces the old one.
        aux.registerUser("ann", "K2", true);
        assertEquals("K2", aux.getUserPairingKey("ann"));

        aux.deregisterUser("ann");
        // After deregistering, a lookup still returns a key, but not the one last registered.
        assertNotEquals("K2", aux.getUserPairingKey("ann"));
        e = assertThrows(JboException.class, () -> aux.deregisterUser("ann"));
        assertEquals("User ann is not registered", e.getMessage());
    }
}
