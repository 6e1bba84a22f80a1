/*
 * Tests the user-data store of BaseApplicationModuleImpl through a root RetailPlatformRootAM: its
 * cap of MAX_USER_DATA_SIZE entries, one store shared by the root and its nested modules, and
 * restore through save points. The "baseam" database is created once for the class. Each test gets
 * a new root module that is released after it, so no registered entry carries from one test to the
 * next. Entries are reached through the register and get methods of the module and also directly
 * through the session's user-data map.
 */
package oracle.retail.apps.framework.bc.model.ext.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseApplicationModuleTest {

    RetailPlatformRootAMImpl root;

    @BeforeAll
    static void createDatabase() throws Exception {
        TestDatabase.create("baseam");
    }

    @BeforeEach
    void setUp() {
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
    }

    @AfterEach
    void tearDown() {
        // Passing true asks Configuration to remove the module rather than keep it for reuse.
        Configuration.releaseRootApplicationModule(root, true);
    }

    @Test
    void userDataHoldsAtMostOneHundredEntries() {
        // A nested module, used below to show that a write through it is seen by the root.
        BaseApplicationModuleImpl nested = (BaseApplicationModuleImpl) root.getAuxScreenAM();
        // Fills the store to exactly the cap; each key here is new, so each registration returns
        // true.
        for (int i = 0; i < BaseApplicationModuleImpl.MAX_USER_DATA_SIZE; i++) {
            assertTrue(root.registerUserDataEntry("k" + i, "v" + i));
        }
        // The 101st distinct key is refused with false and, as the next line checks, is not
        // stored.
        assertFalse(root.registerUserDataEntry("one-too-many", "x"));
        assertNull(root.getRegisteredUserDataEntry("one-too-many"));
        // Overwriting a key that exists is still accepted while the store is full, because it adds
        // no entry.
        assertTrue(nested.registerUserDataEntry("k0", "changed"));
        assertEquals("changed", root.getRegisteredUserDataEntry("k0"));
        // 100 is hard-coded, so the test ties MAX_USER_DATA_SIZE to 100; neither the refused key
        // nor the overwrite grew the map.
        assertEquals(100, root.getSession().getUserData().size());
    }

    @Test
    void savePointRestoresUserData() {
        root.registerUserDataEntry("lang", "fr");
        // Written straight into the session map, bypassing the register method.
        root.getSession().getUserData().put("other", "not raf");
        String savePoint = root.establishSavePoint();

        root.removeRegisteredUserDataEntry("lang");
        root.getSession().getUserData().remove("other");
        assertNull(root.getRegisteredUserDataEntry("lang"));

        // A save point id that was never established changes nothing, so "lang" stays absent.
        root.rollbackToSavePoint("unknown");
        assertNull(root.getRegisteredUserDataEntry("lang"));
        // Only the registered entry comes back; "other" went in around the store, so the rollback
        // does not restore it.
        root.rollbackToSavePoint(savePoint);
        assertEquals("fr", root.getRegisteredUserDataEntry("lang"));
        assertNull(root.getSession().getUserData().get("other"));
    }

    /** A full store (100 prefixed entries) beside the host's own user data is still passivated. */
    @Test
    void fullUserDataSurvivesSavePoint() {
        // The language entry counts toward the cap; the loop starts at 1, so 1 + 99 = 100 entries,
        // a full store.
        root.registerUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_LANGUAGE, "fr");
        for (int i = 1; i < BaseApplicationModuleImpl.MAX_USER_DATA_SIZE; i++) {
            assertTrue(root.registerUserDataEntry("k" + i, "v" + i));
        }
        // The session map now holds 101 entries, so the save point must succeed with both a full
        // store and a foreign key present.
        root.getSession().getUserData().put("host", "entry");
        String savePoint = root.establishSavePoint();
        assertTrue(root.registerUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_LANGUAGE, "de"));
        root.rollbackToSavePoint(savePoint);
        assertEquals("fr", root.getRegisteredUserDataEntry(BaseApplicationModuleImpl.RAF_CURRENT_LANGUAGE));
    }
}
