/*
 * Client-side proxy that sends each lookup operation to the server-side application module by
 * method name and returns the result.
 */
package oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.client;

import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.common.LookupsUiAM;

/**
 * Client proxy of an application module.
 */

public class LookupsUiAMClient extends ApplicationModuleImpl implements LookupsUiAM {
    /**
     * Default constructor.
     */
    public LookupsUiAMClient() {
    }

    @Override
    public Integer lookupValueCount(String lookupValueType) {
        // The server method is matched by this name and the parameter type list, so both strings
        // must change with the interface signature.
        Object _ret = riInvokeExportedMethod(this, "lookupValueCount", new String[] {"java.lang.String" }, new Object[] {lookupValueType });
        return (Integer)_ret;
    }

    @Override
    public void saveData() {
        // Null type and argument arrays mark a call with no parameters.
        riInvokeExportedMethod(this, "saveData", null, null);
    }
}
