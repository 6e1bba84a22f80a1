package oracle.retail.apps.framework.notification.publicmodel.common;

import java.sql.Connection;
import java.util.logging.Level;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.adf.share.logging.ADFLogger;

/**
 * This implementation allows you to use a server or container datasource.
 */
public class DefaultNotificationDSContextImpl implements NotificationTaskDataSourceContext {

    private InitialContext initialContext;

    /**
     * Defaults to a new configuration, so the no-arg constructor relies on that configuration
     * already knowing the data source JNDI name.
     */
    private NotificationTaskConfiguration notifcationConfiguration = new NotificationTaskConfiguration();

    private Connection connection;    

    private static final ADFLogger LOGGER =
        ADFLogger.createADFLogger(DefaultNotificationDSContextImpl.class);

    /** Consumer can pass in the reference to the notification task configuration. The configuration is assumed
     * to be configured by the consumer with the datasource to name.
     *     
     * @param notifcationConfiguration
     */
    public DefaultNotificationDSContextImpl(NotificationTaskConfiguration notifcationConfiguration) {
        this.notifcationConfiguration = notifcationConfiguration;
    }

    /** Default to using a notification task Configuration that already has its attributes set. **/
    public DefaultNotificationDSContextImpl() {

    }

    public Connection getConnection() {
        return initializeDatasource();
    }

    /** Implementation of this interface uses a jndi datasource and has to lookup that datasource. */
    protected Connection initializeDatasource() {
        DataSource ds;
        // The connection is looked up only on the first call and then cached; later calls return
        // the same Connection without checking whether it is still open.
        if (connection == null) {
            try {
                // Any lookup or connection failure, including a bad JNDI name, ends up wrapped in
                // NotificationTaskRuntimeException.
                ds =
(DataSource)getInitialContext().lookup(notifcationConfiguration.getNotificationTaskDataSourceJndi());
                connection = ds.getConnection();
            } catch (Exception e) {
                // The message is logged at SEVERE, but only when FINE logging is enabled.
                if (isLogFineEnabled()) {
                    getLogger().severe(e.getMessage());
                }
                throw new NotificationTaskRuntimeException(e);
            }
        }
        return connection;
    }

    protected InitialContext getInitialContext() {
        // The InitialContext is created lazily on first use and reused after that.
        if (initialContext == null) {
            try {
                initialContext = new InitialContext();
            } catch (NamingException e) {
                throw new NotificationTaskRuntimeException(e);
            }
        }
        return initialContext;
    }

    protected boolean isLogFineEnabled() {
        return getLogger().isLoggable(Level.FINE);
    }

    protected boolean isLogInfoEnabled() {
        return getLogger().isLoggable(Level.INFO);
    }

    protected ADFLogger getLogger() {
        return LOGGER;
    }
}
