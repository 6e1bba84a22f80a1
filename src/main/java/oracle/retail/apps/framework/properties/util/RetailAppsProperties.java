/*
 * Loads a set of properties in three layers: a resource on the classpath, then an optional file on
 * disk, then JVM system properties. The disk file's path is read from the system property whose
 * key is the resource's base name. Entries from that file are added or replace classpath values.
 * System properties only replace keys that already exist. The merged result is rebuilt by each
 * reload and read through the accessor methods.
 */
package oracle.retail.apps.framework.properties.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.adf.share.logging.ADFLogger;

public class RetailAppsProperties {

    private static final ADFLogger LOG = ADFLogger.createADFLogger(RetailAppsProperties.class);
    static final String DEFAULT_NAMESPACE_SEPARATOR = "/";
    /**
     * Not cleared and refilled: each reload swaps in a new instance built by override.
     */
    private Properties properties = new Properties();
    private final String propertiesFileClasspath;

    public RetailAppsProperties(String propertiesFileInClasspath) {
        super();

        this.propertiesFileClasspath = propertiesFileInClasspath;
        // Loading happens inside the constructor, so subclass overrides of the protected hooks run
        // before the subclass constructor body has set any of its own fields.
        this.reload();
    }

    public String getPropertiesFileClasspath() {
        return this.propertiesFileClasspath;
    }
    
    public final void reload() {
        // For classpath "/conf/app.properties" the override file path is taken from system
        // property "app.properties". An empty classpath string skips the base-name lookup and
        // passes null, which loadFile treats as no file.
        Properties fromFileOrClasspath = loadPropertiesFromClasspathAndFile(
            isStringEmpty(getPropertiesFileClasspath()) ? null : System.getProperty(getPropertiesFileBaseName()));
        // With addMissing false, system properties can change values already loaded but cannot add
        // keys to this set.
        this.properties = override(fromFileOrClasspath, System.getProperties(), false);
    }

    public String get(String key) {
        return getProperties().getProperty(key);
    }

    public boolean hasKey(String key) {
        return getProperties().containsKey(key);
    }

    public Set keySet() {
        return getProperties().keySet();
    }

    public int size() {
        return getProperties().size();
    }

    protected Properties getProperties() {
        return this.properties;
    }

    protected String getDescription() {
        return "";
    }

    protected String getNamespaceSeparator() {
        return DEFAULT_NAMESPACE_SEPARATOR;
    }

    protected String getPropertiesFileBaseName() {
        // Keeps the text after the last separator: "/conf/app.properties" gives "app.properties".
        // A path without a separator is returned unchanged.
        if (getPropertiesFileClasspath().indexOf(getNamespaceSeparator()) > -1) {
            return getPropertiesFileClasspath().substring(getPropertiesFileClasspath().lastIndexOf(getNamespaceSeparator()) + 1);
        }
        return getPropertiesFileClasspath();
    }

    /**
     * Neither argument is modified. Base {a=1} with overrides {a=2, b=3} gives {a=2} when
     * addMissing is false and {a=2, b=3} when it is true. A null argument counts as empty.
     */
    protected Properties override(Properties base, Properties overrides, boolean addMissing) {
        Properties p = new Properties();
        if (base != null) {
            for (Map.Entry<Object, Object> entry : base.entrySet()) {
                p.put(entry.getKey(), entry.getValue());
            }
        }
        if (overrides != null) {
            for (Map.Entry<Object, Object> entry : overrides.entrySet()) {
                Object key = entry.getKey();
                if (p.containsKey(key) || addMissing) {
                    Object overridenValue = overrides.get(key);
                    p.put(key, overridenValue);
                }
            }
        }
        return p;
    }

    protected boolean isStringEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    protected boolean fileExists(String fileName) {
        if (isStringEmpty(fileName)) {
            return false;
        }

        return new File(fileName).exists();
    }

    protected Properties loadPropertiesFromClasspathAndFile(String overrideFileName) {
        Properties p = loadFile(getPropertiesFileClasspath(), true);
        Properties overrides = loadFile(overrideFileName, false);
        // addMissing is true here, so keys found only in the disk file are still included.
        return override(p, overrides, true);
    }

    private Properties loadFile(String filePath, boolean searchInClasspath) {
        Properties p = new Properties();
        InputStream inputStream = null;
        // A null or blank path yields an empty Properties without any I/O.
        if (filePath == null || filePath.trim().length() == 0) {
            return p;
        }
        try {
            if (searchInClasspath) {
                // Resolved through the runtime class, so a path without a leading "/" is relative
                // to that class's package.
                inputStream = getClass().getResourceAsStream(filePath);
            } else {
                if (fileExists(filePath)) {
                    inputStream = new FileInputStream(new File(filePath));
                } else {
                    // A missing override file is logged only at fine level, since no override file
                    // is required.
                    LOG.fine("Unable to read override file" + filePath + " .Check the path for the properties file " + filePath);
                }
            }

            if (inputStream != null) {
                p.load(inputStream);
            } else {
                if (searchInClasspath) {
                    LOG.warning("Unable to read from classpath. Input stream not created to read from properties file: " +
                                filePath);
                }
            }

        } catch (Exception e) {
            // Errors are logged and not rethrown; the caller gets whatever entries were read
            // before the failure.
            LOG.severe("Unable to read " + filePath + " from " + ((searchInClasspath) ? "classpath" : "path") +
                       ".  Error loading properties file " + filePath + " " + e);
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioex) {
                    LOG.severe("Error trying to close input stream after loading properties file " + filePath + " " +
                               ioex.getMessage());
                }
            }
        }
        return p;
    }
}
