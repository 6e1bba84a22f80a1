/*
 * Adapts a DBTransaction to NotificationTaskDataSourceContext by capturing its JDBC Connection
 * once, in the constructor, and returning that same Connection from every getConnection call.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jbo.server.DBTransaction;

public class ADFDbTransactionDSNotificationContextImpl implements NotificationTaskDataSourceContext {

  private DBTransaction dbTransaction;
  private Connection dbConnection;

  public ADFDbTransactionDSNotificationContextImpl(DBTransaction inDbTransaction) {
    try {
      this.dbTransaction = inDbTransaction;
      //Invoked createStatement as we cannot get connection otherwise from dbtransaction.
      Statement st = this.dbTransaction.createStatement(1);
      // Closing the statement does not close the connection taken from it, so the captured
      // connection stays usable.
      this.dbConnection = st.getConnection();
      st.close();
    }
    catch  (SQLException ex) {
      // SQLException is checked, so it is wrapped in NotificationTaskRuntimeException.
      throw new NotificationTaskRuntimeException(ex);
    }
  }

  public Connection getConnection() {

    return dbConnection;
  }
  
  /**
   * Replacing the transaction does not refresh dbConnection, so call setConnection as well to keep
   * the two in step.
   */
  protected void setDbTransaction(DBTransaction dbTransaction) {
    this.dbTransaction = dbTransaction;
  }

  public DBTransaction getDbTransaction() {
    return dbTransaction;
  }

  protected void setConnection(Connection dbConnection) {
    this.dbConnection = dbConnection;
  }

}
