package oracle.retail.apps.framework.notification.publicmodel.common;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;

/**
 * POJO used to configure some of the runtime behavior of the NotificationTask Framework.
 */
public class NotificationTaskConfiguration {

    /**
     * Default deployable datasource JNDI name for the DAOs: {@value}.
     * <p>
     * Can be overridden via system property definition: {@link #SYSPROP_DATA_SOURCE_JNDI}.
     */
    public static final String DEFAULT_DATA_SOURCE_JNDI = "jdbc/RAFNotificationDBDS";

    /**
     * Data source JNDI system property override: {@value}. Defaults to {@link #DEFAULT_DATA_SOURCE_JNDI}
     * <p>
     * e.g. java -DnotificationTask.dataSourceJndi="jdbc/RAFNotificationDB" ...
     * 
     * @see {@link #getNotificationTaskDataSourceJndi()}
     */
    public static final String SYSPROP_DATA_SOURCE_JNDI = "notificationTask.dataSourceJndi";

    /** datasource JNDI name that the DAOs will use for data access. */
    private String notificationTaskDataSourceJndi;

    // ////////////////////////////////////////////////////////////////////////
    //
    // logging
    //
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(NotificationTaskConfiguration.class);

    /**
     * Gets the data source JNDI name for the Notification DAOs:
     * <ul>
     * <li>defaults to <a href="#DEFAULT_DATA_SOURCE_JNDI">DEFAULT_DATA_SOURCE_JNDI</a></li>
     * <li>can be overridden by the user by setting system property {@code notificationTask.dataSourceJndi}</li>
     * </ul>
     * 
     * @return
     */
    public String getNotificationTaskDataSourceJndi() {
        final String attribute = "notificationTaskDataSourceJndi";

        // The system property is checked on every call and takes priority even over a value given
        // through the setter.
        String override = getSystemPropertyOverride(attribute, SYSPROP_DATA_SOURCE_JNDI);
        if (override != null) {
            return override;
        }

        // The default is stored on first use, so it is logged only once per instance.
        if (this.notificationTaskDataSourceJndi == null) {
            this.notificationTaskDataSourceJndi = DEFAULT_DATA_SOURCE_JNDI;
            logDefaultApplied(attribute, this.notificationTaskDataSourceJndi);
        }

        return this.notificationTaskDataSourceJndi;
    }

    /**
     * Logs that a default value was applied to an attribute.
     * 
     * @param attribute name of default attribute
     * @param defValue value of default
     */
    protected void logDefaultApplied(String attribute, Object defValue) {
        if (isLogFineEnabled()) {
            // Guards the format call against a null default.
            String dfAsString = (defValue != null) ? defValue.toString() : "null";

            getLogger().fine(String.format("%s defaulted to %s", attribute, dfAsString));
        }
    }

    /**
     * Returns the system property override value. Will check if the system property is set (with a non-null value) and if so, will return the system property
     * value.
     * 
     * @param attribute attribute name
     * @param sysProp system property name that will override the attribute default
     * @return the new value (as a String) of the attribute, or <code>null</code> if the system property is not set
     */
    protected String getSystemPropertyOverride(final String attribute, final String sysProp) {
        // An empty-string property still counts as set and is returned.
        String propValue = System.getProperty(sysProp);
        if (propValue != null) {
            if (isLogFineEnabled()) {
                getLogger().fine(String.format("%s overriden by -D%s as : %s", attribute, sysProp, propValue));
            }

            return propValue;
        }

        return null;
    }

    /**
     * Returns if log level FINE is enabled.
     */
    protected boolean isLogFineEnabled() {
        return getLogger().isLoggable(Level.FINE);
    }

    /**
     * Returns if log level is 'road map' (INFO) level enabled. Applicable when there is a degree of noise when the log level is enabled.
     */
    protected boolean isLogInfoEnabled() {
        return getLogger().isLoggable(Level.INFO);
    }

    protected ADFLogger getLogger() {
        return LOGGER;
    }

    /**
     * Sets the data source JNDI name that would be used by the NotificationTask DAO(s). Can be used to override the defaults.
     * 
     * @param notificationTaskDataSourceJndi data source JNDI name that will be used by DAOs
     */
    public void setNotificationTaskDataSourceJndi(String notificationTaskDataSourceJndi) {
        this.notificationTaskDataSourceJndi = notificationTaskDataSourceJndi;
    }
}
