/*
 * Supplies async task commands with the JDBC connection behind an ADF DBTransaction, together with
 * an AsyncTaskConfiguration. The connection is taken once, at construction. The protected setters
 * can swap the transaction, the connection or the configuration independently of one another.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jbo.server.DBTransaction;

public class ADFDbTransactionDSContextImpl implements AsyncTaskDataSourceContext {

    /*==================================================================================
        INSTANCE FIELDS
    =================================================================================*/
    private DBTransaction dbTransaction;
    private Connection dbConnection;
    private AsyncTaskConfiguration asyncTaskConfiguration;

    /*==================================================================================
        CONSTRUCTORS
    =================================================================================*/
    public ADFDbTransactionDSContextImpl(DBTransaction inDbTransaction, AsyncTaskConfiguration config) {
        try {
            this.dbTransaction = inDbTransaction;
            this.asyncTaskConfiguration = config;
            // A statement is created only to reach the transaction's connection, and closed once it
            // has; the connection is captured once here, and later transaction changes through the
            // setter do not refresh it.
            final Statement st = this.dbTransaction.createStatement(1);
            this.dbConnection = st.getConnection();
            st.close();
        } catch (SQLException ex) {
            // Any SQLException while reaching or closing the statement, including one from close,
            // aborts construction wrapped in the unchecked AsyncTaskRuntimeException.
            throw new AsyncTaskRuntimeException(ex);
        }
    }

    /*==================================================================================
        INTERFACE METHOD IMPLEMENTATIONS
    =================================================================================*/
    @Override
    public Connection getConnection() {
        // Returns the connection captured in the constructor or set through setConnection; it is
        // not looked up again.
        return this.dbConnection;
    }

    /*==================================================================================
        GETTERS/SETTERS
    =================================================================================*/
    protected void setDbTransaction(DBTransaction dbTransaction) {
        this.dbTransaction = dbTransaction;
    }

    public DBTransaction getDbTransaction() {
        return dbTransaction;
    }

    protected void setConnection(Connection dbConnection) {
        // Replaces the connection handed out by getConnection without checking it against the
        // current transaction.
        this.dbConnection = dbConnection;
    }

    protected void setAsyncTaskConfiguration(AsyncTaskConfiguration asyncTaskConfiguration) {
        this.asyncTaskConfiguration = asyncTaskConfiguration;
    }

    public AsyncTaskConfiguration getAsyncTaskConfiguration() {
        // Lazily creates a default configuration, so this never returns null even when the
        // constructor was given a null config; the same instance is returned afterwards.
        if (this.asyncTaskConfiguration == null) {
            this.asyncTaskConfiguration = new AsyncTaskConfiguration();
        }

        return this.asyncTaskConfiguration;
    }

}
