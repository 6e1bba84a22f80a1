/*
 * Checks the shipped defaults of RetailAppsModelProperties and how its getters treat values from
 * an override file named by a system property, and a timeout given as a system property.
 */
package oracle.retail.apps.framework.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RetailAppsModelPropertiesTest {

    /**
     * The timeout key is read from a system property in the overrides test.
     */
    private static final String TIMEOUT = "collab.conversations.osn.endpoint.timeout.ms";

    @AfterEach
    void reset() {
        // Cleared after each test so later instances see only the shipped defaults.
        System.clearProperty("RetailAppsModel.properties");
        System.clearProperty(TIMEOUT);
    }

    @Test
    void shippedDefaults() {
        RetailAppsModelProperties props = new RetailAppsModelProperties();
        assertFalse(props.isDBSessionSyncEnabled());
        assertEquals(Boolean.TRUE, props.getMlsEnabled());
        assertEquals("", props.getDBSessionSyncSchemaOwner());
        assertEquals(1000L, props.getMaxFavorites());
        assertEquals(Boolean.FALSE, props.isCollabConversationEnabled());
        assertEquals("osn", props.getCollabConversationProvider());
        assertEquals("", props.getCollabConversationEndPointUrl());
        assertEquals(1L, props.getCollabConversationEndPointTimeOut());
    }

    /** The getters' own rules (trim, "true", number or default); the layering itself is RetailAppsPropertiesTest's. */
    @Test
    void overrides(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("model.properties"),
                                      "dbSessionSync.appSchemaOwner= RAF \ndbSessionSync.enabled=true\n");
        System.setProperty("RetailAppsModel.properties", file.toString());
        System.setProperty(TIMEOUT, "500");
        RetailAppsModelProperties props = new RetailAppsModelProperties();
        assertEquals("RAF", props.getDBSessionSyncSchemaOwner());
        assertEquals(true, props.isDBSessionSyncEnabled());
        assertEquals(500L, props.getCollabConversationEndPointTimeOut());

        // A value that is not a number makes the getter fall back to its default of 1 once reload
        // has read the properties again.
        System.setProperty(TIMEOUT, "soon");
        props.reload();
        assertEquals(1L, props.getCollabConversationEndPointTimeOut());
    }
}
