package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.sql.Connection;

/**
 * Implementation of the {@link AsyncTaskDataSourceContext} that encapsulates a connection object
 * so that it can be used within the task flow.
 */
public class ConnectionPassThroughDSContextImpl implements AsyncTaskDataSourceContext
{
  private Connection dbConnection;
  private AsyncTaskConfiguration asyncTaskConfiguration;
  
  /**
   * Constructor requiring a connection object to be passed in.
   * @param inDbConnection database connection
   */
  public ConnectionPassThroughDSContextImpl(Connection inDbConnection)
  {
    // A null configuration is replaced by a new default object the first time it is asked for.
    this(inDbConnection, null);
  }

  /**
   * Constructor requiring a connection object to be passed in.
   * @param inDbConnection database connection
   * @param config AsyncTaskConfiguration object
   */
  public ConnectionPassThroughDSContextImpl(Connection inDbConnection, AsyncTaskConfiguration config)
  {
    // The connection is held as given and never closed by this class, so its owner must close it.
    dbConnection = inDbConnection;
    asyncTaskConfiguration = config;
  }
  
  public AsyncTaskConfiguration getAsyncTaskConfiguration()
  {
    if(asyncTaskConfiguration == null)
      asyncTaskConfiguration = new AsyncTaskConfiguration();
    return asyncTaskConfiguration;
  }

  public Connection getConnection()
  {
    return dbConnection;
  }

  protected void setDbConnection(Connection dbConnection)
  {
    this.dbConnection = dbConnection;
  }

  protected void setAsyncTaskConfiguration(AsyncTaskConfiguration asyncTaskConfiguration)
  {
    this.asyncTaskConfiguration = asyncTaskConfiguration;
  }
}
