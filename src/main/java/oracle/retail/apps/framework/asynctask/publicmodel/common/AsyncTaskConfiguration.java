/*
 * Holds the settings for async task processing: data source JNDI name, JMS connection factory
 * name, queue session transacted flag and acknowledge mode, and container-managed transactions.
 * Every getter resolves its value in the same order. It checks the JVM system property named by
 * the matching SYSPROP constant first, then a value set through the setter. Failing both, it uses
 * the DEFAULT constant, stores it in the field and logs it at FINE. System properties are read on
 * every call and never stored, so they beat setters and can change between calls.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.util.logging.Level;

import javax.jms.Session;

import oracle.adf.share.logging.ADFLogger;

public class AsyncTaskConfiguration {

    /*==================================================================================
        CONSTANTS
    =================================================================================*/
    public static final String DEFAULT_DATA_SOURCE_JNDI = "jdbc/RAFAsyncTaskDBDS";
    public static final String DEFAULT_JMS_CONNECTION_FACTORY_NAME = "weblogic.jms.ConnectionFactory";
    /**
     * Taken from the JMS Session constant, so the default mode is automatic acknowledgement.
     */
    public static final Integer DEFAULT_QUEUE_SESSION_ACKNOWLEDGE_MODE = Session.AUTO_ACKNOWLEDGE;
    public static final Boolean DEFAULT_QUEUE_SESSION_TRANSACTED = Boolean.TRUE;
    public static final Boolean DEFAULT_CONTAINER_MANAGED_TRANSACTION = Boolean.TRUE;
    
    /**
     * Keys passed to System.getProperty, set on the command line as -D followed by key=value.
     */
    public static final String SYSPROP_DATA_SOURCE_JNDI = "rafAsyncTask.dataSourceJndi";
    public static final String SYSPROP_JMS_CONNECTION_FACTORY_NAME = "rafAsyncTask.jmsConnectionFactoryName";
    public static final String SYSPROP_QUEUE_SESSION_ACKNOWLEDGE_MODE = "rafAsyncTask.queueSessionAcknowledgeMode";
    public static final String SYSPROP_QUEUE_SESSION_TRANSACTED = "rafAsyncTask.queueSessionTransacted";
    public static final String SYSPROP_CONTAINER_MANAGED_TRANSACTION = "rafAsyncTask.containerManagedTransaction";
    
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(AsyncTaskConfiguration.class);
    
    /*==================================================================================
        INSTANCE FIELDS
    =================================================================================*/
    private String asyncTaskDataSourceJndi;
    private String jmsConnectionFactoryName;
    private Boolean queueSessionTransacted;
    private Integer queueSessionAcknowledgeMode;
    private Boolean containerManagedTransaction;

    /*==================================================================================
        BUSINESS METHODS
    =================================================================================*/
    /**
     * Data source JNDI lookup is overridable via -D system property.
     * @return the data source JNDI name
     */
    public String getAsyncTaskDataSourceJndi() {
        final String attribute = "asyncTaskDataSourceJndi";
        String override = getSystemPropertyOverride(attribute, SYSPROP_DATA_SOURCE_JNDI);
        // For example, -DrafAsyncTask.dataSourceJndi=jdbc/Other makes this return jdbc/Other
        // whatever the field holds.
        if(override != null) return override;
        
        // The default is written into the field, so the FINE log line appears only on the first
        // defaulted call; a later setter call with null makes the next call default again.
        if (this.asyncTaskDataSourceJndi == null) {
            this.asyncTaskDataSourceJndi = DEFAULT_DATA_SOURCE_JNDI;
            logDefaultApplied(attribute, this.asyncTaskDataSourceJndi);
        }

        return asyncTaskDataSourceJndi;
    }

    public String getJmsConnectionFactoryName() {
        final String attribute = "jmsConnectionFactoryName";
        String override = getSystemPropertyOverride(attribute, SYSPROP_JMS_CONNECTION_FACTORY_NAME);
        if(override != null) return override;
        
        if (this.jmsConnectionFactoryName == null) {
            this.jmsConnectionFactoryName = DEFAULT_JMS_CONNECTION_FACTORY_NAME;
            logDefaultApplied(attribute, this.jmsConnectionFactoryName);
        }

        return jmsConnectionFactoryName;
    }

    public Integer getQueueSessionAcknowledgeMode() {
        final String attribute = "queueSessionAcknowledgeMode";
        Integer override = getSystemPropertyOverrideAsInt(attribute, SYSPROP_QUEUE_SESSION_ACKNOWLEDGE_MODE);
        // An unparseable override, such as a word or a number with surrounding spaces, comes back
        // null here, so the field or the default is used instead, after a SEVERE log.
        if(override != null) return override;
        
        if (this.queueSessionAcknowledgeMode == null) {
            this.queueSessionAcknowledgeMode = DEFAULT_QUEUE_SESSION_ACKNOWLEDGE_MODE;
            logDefaultApplied(attribute, this.queueSessionAcknowledgeMode);
        }

        return queueSessionAcknowledgeMode;
    }

    public boolean isQueueSessionTransacted() {
        final String attribute = "queueSessionTransacted";
        String override = getSystemPropertyOverride(attribute, SYSPROP_QUEUE_SESSION_TRANSACTED);
        // Any override other than true, ignoring case and surrounding whitespace, yields false
        // rather than falling back: TRUE gives true, while yes or 1 gives false.
        if(override != null) return "true".equalsIgnoreCase(override.trim());
        
        if (this.queueSessionTransacted == null) {
            this.queueSessionTransacted = DEFAULT_QUEUE_SESSION_TRANSACTED;
            logDefaultApplied(attribute, this.queueSessionTransacted);
        }

        // The Boolean field is unboxed on return; it cannot be null at this point, because it was
        // defaulted just above if it was.
        return queueSessionTransacted;
    }

    public boolean isContainerManagedTransaction() {
        final String attribute = "containerManagedTransaction";
        String override = getSystemPropertyOverride(attribute, SYSPROP_CONTAINER_MANAGED_TRANSACTION);
        // Same parsing as isQueueSessionTransacted: only true, in any case, enables it.
        if(override != null) return "true".equalsIgnoreCase(override.trim());
        
        if(this.containerManagedTransaction == null) {
            this.containerManagedTransaction = DEFAULT_CONTAINER_MANAGED_TRANSACTION;
            logDefaultApplied(attribute, this.containerManagedTransaction);
        }
        
        return this.containerManagedTransaction;
    }
    

    /*==================================================================================
        SETTERS
    =================================================================================*/
    public void setAsyncTaskDataSourceJndi(String asyncTaskDataSourceJndi) {
        // Accepts null, which clears the value so the getter falls back to the default again.
        this.asyncTaskDataSourceJndi = asyncTaskDataSourceJndi;
        logConfigModified("asyncTaskDataSourceJndi", asyncTaskDataSourceJndi);
    }

    public void setJmsConnectionFactoryName(String jmsConnectionFactoryName) {
        this.jmsConnectionFactoryName = jmsConnectionFactoryName;
        logConfigModified("jmsConnectionFactoryName", jmsConnectionFactoryName);
    }

    /**
     * The boolean and int setters take primitives, so these settings can never be set back to
     * null; once set, their defaults no longer apply and only a system property can override them.
     */
    public void setQueueSessionTransacted(boolean queueSessionTransacted) {
        this.queueSessionTransacted = queueSessionTransacted;
        logConfigModified("queueSessionTransacted", queueSessionTransacted);
    }

    public void setQueueSessionAcknowledgeMode(int queueSessionAcknowledgeMode) {
        this.queueSessionAcknowledgeMode = queueSessionAcknowledgeMode;
        logConfigModified("queueSessionAcknowledgeMode", queueSessionAcknowledgeMode);
    }

    public void setContainerManagedTransaction(boolean containerManaged) {
        this.containerManagedTransaction = containerManaged;
        logConfigModified("containerManagedTransaction", containerManaged);
    }
    
    
    /*==================================================================================
        HELPER METHODS
    =================================================================================*/
    private ADFLogger getLogger() {
        return LOGGER;
    }
    
    protected boolean isLogFineEnabled(){
        // The FINE-level log helpers below check this first, so messages are formatted only when
        // they will be written.
        return getLogger().isLoggable(Level.FINE);
    }
    
    protected boolean isLogInfoEnabled(){
        return getLogger().isLoggable(Level.FINE);
    }
            
    /**
     * Helper method to check -D system properties for overrides, and to parse and return them as integer.
     * @param attribute
     * @param sysProp
     * @return the parsed override, or null if not set or not parseable.
     */
    protected Integer getSystemPropertyOverrideAsInt(String attribute, String sysProp) {
        String propValue = null;
        try {
            // Any exception during lookup or parsing, not only NumberFormatException, is caught
            // and turned into null.
            propValue = getSystemPropertyOverride(attribute, sysProp);
            Integer i = null;
            if (propValue != null) i = Integer.valueOf(propValue);
            return i;
        } catch (Exception e) {
            if (LOGGER.isSevere()) {
                // Logs the property key and the raw value that failed, for example
                // rafAsyncTask.queueSessionAcknowledgeMode with the value auto.
                LOGGER.severe(String.format("Error parsing %s's value, %s, as integer. ", sysProp, propValue));
            }
            return null;
        }
    }
    
    /**
     * Helper method to check for -D system properties for overrides, otherwise returning null.
     * @param attribute
     * @param sysProp
     * @return null if not overriden, otherwise the override value.
     */
    protected String getSystemPropertyOverride(String attribute, String sysProp) {
        // Returns the raw value untrimmed; each caller decides how to interpret it.
        String propValue = System.getProperty(sysProp);
        if (propValue != null) {
            if(isLogFineEnabled()){
                getLogger().fine(String.format("%s overriden by -D%s as : %s", attribute, sysProp, propValue));
            }            
            return propValue;     
        }
        
        return null;
    }
    
    /**
     * Log-helper to record that a default value was applied.
     * @param attribute
     * @param defValue
     */
    protected void logDefaultApplied(String attribute, Object defValue){
        if (isLogFineEnabled()) {
            // A null value is logged as the text null instead of throwing.
            String dfAsString = (defValue==null)? "null" : defValue.toString();
            getLogger().fine(String.format("%s defaulted to %s", attribute, dfAsString));
        }   
    }
    
    /**
     * Log-helper to record that a config value was set.
     * @param attribute
     * @param value
     */
    protected void logConfigModified(String attribute, Object value){
        if (isLogFineEnabled()) {
            // Same null handling as logDefaultApplied.
            String v = (value==null)? "null" : value.toString();
            getLogger().fine(String.format("%s set to %s", attribute, v));
        }   
    }    
}
