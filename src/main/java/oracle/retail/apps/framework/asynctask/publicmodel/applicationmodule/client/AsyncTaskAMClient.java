/*
 * Remote client proxy for AsyncTaskAM. Each method forwards to the server module's exported method
 * of the same name through riInvokeExportedMethod, passing parameter type names and argument
 * values in matching arrays (or null when there are none). Any result is cast back to the declared
 * type.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.client;

import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.applicationmodule.common.AsyncTaskAM;

public class AsyncTaskAMClient extends ApplicationModuleImpl
                               implements AsyncTaskAM{
    public AsyncTaskAMClient() {
    }

    public String processTask() {
        Object _ret =
            riInvokeExportedMethod(this, "processTask", null, null);
        return (String)_ret;
    }

    public void initializeDataModel(String applicationCode) {
        riInvokeExportedMethod(this, "initializeDataModel",
                               new String[] { "java.lang.String" },
                               new Object[] { applicationCode });
    }


}
