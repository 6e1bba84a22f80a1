/*
 * Application module that backs asynchronous task processing. It runs a one-row test query on its
 * database transaction and reports the outcome as a status string. It also binds an application
 * code onto the AsyncTaskPVO view object.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.server.ViewObjectImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.common.AsyncTaskAM;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

public class AsyncTaskAMImpl extends RetailApplicationModuleImpl
                             implements AsyncTaskAM {

/*==================================================================================
    CONSTANTS
=================================================================================*/
private static final ADFLogger LOGGER = ADFLogger.createADFLogger(AsyncTaskAMImpl.class);
    
/*==================================================================================
    GENERAL UTILITY METHODS
=================================================================================*/ 
    protected void log(String s) {
        // The name comes from the runtime class, so subclasses log under their own name; the
        // message is built even when FINE logging is off, and then dropped.
        String message = "\n" + this.getClass().getName() + " : " + s + "\n";

        if (LOGGER.isFine()) {
            LOGGER.fine(message);
        }
    }

/*==================================================================================
    INTERFACE METHOD IMPLEMENTATIONS
=================================================================================*/ 
    @Override
    public String processTask() {
        // Starts as FAILED and becomes SUCCESS only after execute returns without a SQLException;
        // that exception is logged at SEVERE and not rethrown, so callers see only the string.
        String retval = "FAILED";
        log("Processing task :");

        PreparedStatement ps = null;
        try {
            ps = getDBTransaction().createPreparedStatement("SELECT 1 FROM DUAL", 1);
            ps.execute();
            log("Processed task successfully.");
            retval = "SUCCESS";
        } catch (SQLException e) {
            LOGGER.log(Level.SEVERE, e.getMessage());
        } finally {
            try {
                // Close failures are logged and swallowed, so the return value already chosen
                // stays unchanged.
                if(ps != null && !ps.isClosed()) ps.close();
            } catch (SQLException se) {
                LOGGER.log(Level.SEVERE, se.getMessage());
            }
        }
        
        return retval;
    }

    public ViewObjectImpl getAsyncTaskPVO() {
        return (ViewObjectImpl) findViewObject("AsyncTaskPVO");
    }

    @Override
    public void initializeDataModel(String applicationCode) {
        // Only sets the bind value; the view object is not re-executed here, so the new code takes
        // effect on its next query.
        getAsyncTaskPVO().setNamedWhereClauseParam("bindApplicationCode", applicationCode);
    }
    
    /**
     * Returns the TimeStampInQueryPannelVO view object instance.
     * @return the view object
     */
    public RetailViewObjectImpl getTimeStampInQueryPannelVO() {
        return (RetailViewObjectImpl)findViewObject("TimeStampInQueryPannelVO");
    }
}
