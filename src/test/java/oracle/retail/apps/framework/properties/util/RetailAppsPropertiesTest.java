/*
 * Tests how RetailAppsProperties builds its values in layers. It first loads a classpath resource,
 * then a file named by the system property that has the resource's file name, and then system
 * properties override keys that are already present but add no new keys. reload reads every layer
 * again into the same instance. After each test the system properties are cleared.
 */
package oracle.retail.apps.framework.properties.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RetailAppsPropertiesTest {

    /**
     * The resource's file name, RafTest.properties, is also the name of the system property that
     * can point to an override file.
     */
    private static final String RESOURCE = "/oracle/retail/apps/framework/properties/util/RafTest.properties";

    @AfterEach
    void reset() {
        // Removes the properties the tests set, so the next test loads the resource alone.
        System.clearProperty("RafTest.properties");
        System.clearProperty("raftest.a");
        System.clearProperty("raftest.z");
    }

    @Test
    void layers(@TempDir Path dir) throws Exception {
        RetailAppsProperties props = new RetailAppsProperties(RESOURCE);
        assertEquals("1", props.get("raftest.a"));
        assertEquals(2, props.size());

        Path override = Files.writeString(dir.resolve("override.properties"), "raftest.b=20\nraftest.c=30\n");
        System.setProperty("RafTest.properties", override.toString());
        System.setProperty("raftest.a", "sys");
        System.setProperty("raftest.z", "not in the file");
        // Reload picks up the override file and the system properties set after the instance was
        // built.
        props.reload();
        assertEquals("sys", props.get("raftest.a"));
        assertEquals("20", props.get("raftest.b"));
        assertEquals("30", props.get("raftest.c"));
        // raftest.z is only a system property and is in no file, so it is not added.
        assertFalse(props.hasKey("raftest.z"));
        assertEquals(3, props.keySet().size());
    }

    @Test
    void blankOrMissingFilesLeaveItEmpty() {
        // A blank resource name, or a resource and override file that are both missing, leaves the
        // instance empty without throwing.
        assertEquals(0, new RetailAppsProperties("").size());
        System.setProperty("Nowhere.properties", "/no/such/file");
        try {
            RetailAppsProperties props = new RetailAppsProperties("/no/such/Nowhere.properties");
            assertEquals(0, props.size());
            assertNull(props.get("raftest.a"));
        } finally {
            System.clearProperty("Nowhere.properties");
        }
    }
}
