package oracle.retail.apps.framework.bc.model.ext;

import java.sql.Connection;

import oracle.retail.apps.framework.bc.model.ext.session.RetailSessionApplicationModuleImpl;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.AppsDBUtils;

/**
 * A subclass of the session application module that provides helpers
 * for calling stored procedures, stored functions and anonymous blocks
 * through the application module's transaction.
 *
 */
public class RetailApplicationModuleImpl 
extends RetailSessionApplicationModuleImpl
implements RetailApplicationModule
{
    /**
     * Executes a stored procedure using JDBC based on the ADF BC DBTransaction
     * @param procedureName the name of the stored procedure to be executed
     * @param parms the parameters to be passed to the stored procedure.
     */
    public void callStoredProcedure(String procedureName, Object... parms)
    {
        // Runs on the ADF transaction itself, so the call shares that transaction's commit and
        // rollback.
        AppsDBUtils.callStoredProcedure(getDBTransaction(),
                                        procedureName,
                                        parms);
    }
    
    /**
     * Executes a stored function using JDBC based on the ADF BC DBTransaction
     * @param functionName the name of the stored function to be executed
     * @param sqlReturnType data type of the value returned
     * @param parms the parameters to be passed to the stored function.
     */
    public Object callStoredFunction(String functionName, int sqlReturnType, Object... parms)
    {
        // sqlReturnType tells the helper which SQL type to read back as the function result.
        return AppsDBUtils.callStoredFunction(getDBTransaction(),
                                              functionName,
                                              sqlReturnType, 
                                              parms);      
    }
    
    /**
     * Executes an anonymous block using JDBC based on the ADF BC DBTransaction
     * @param anonymousBlock the code to be executed
     * @param parms parameters to pass in
     */
    public void callAnonymousBlock(String anonymousBlock, Object... parms)
    {
        AppsDBUtils.callAnonymousBlock(getDBTransaction(),
                                       anonymousBlock, 
                                       parms);
    }
    
    /**
     * Executes a stored procedure using JDBC on a Connection
     * obtained from the transaction.
     * @param procedureName the name of the stored procedure to be executed
     * @param parms the parameters to be passed to the stored procedure.
     */
    public Object callRetailStoredProcedure(String procedureName, Object... parms)
    {
        // Unlike callStoredProcedure, this runs on the raw JDBC Connection taken from the
        // transaction, and it returns a value.
        return AppsDBUtils.callRetailStoredProcedure(getConnection(),
                                                     procedureName,
                                                     parms);
    }
    
    /**
     * Executes a stored function using JDBC on a Connection
     * obtained from the transaction.
     * @param functionName the name of the stored function to be executed
     * @param parms the parameters to be passed to the stored function.
     */
    public Object callRetailStoredFunction(String functionName, Object... parms)
    {
        // Callers such as the AUX Screen module pass SQLParam objects here to mark IN and OUT
        // parameters.
        return AppsDBUtils.callRetailStoredFunction(getConnection(),
                                                    functionName,
                                                    parms);
    }
    
    private Connection getConnection()
    {
        // A new wrapper is made on each call; the Connection comes from the current DB
        // transaction.
        JdbcTemplate.ADFDbTransaction adfDBtrans = new JdbcTemplate.ADFDbTransaction(getDBTransaction());
        return adfDBtrans.getConnection();
    }
}
