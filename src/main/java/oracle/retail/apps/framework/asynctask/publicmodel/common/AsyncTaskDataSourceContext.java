package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.sql.Connection;

/**
 * Provides context to accompany AsyncTaskCommands, mostly to control
 * how the underlying data connection is obtained.
 */
public interface AsyncTaskDataSourceContext {
    /**
     * Returns the connection that task commands use for their data work.
     */
    Connection getConnection();    
}
