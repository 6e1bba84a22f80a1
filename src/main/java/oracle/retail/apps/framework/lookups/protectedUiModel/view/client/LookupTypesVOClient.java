/*
 * Client-side proxy for the lookup types view usage that forwards the sequenceLookupValues call to
 * the application module proxy, which invokes the exported method of the same name.
 */
package oracle.retail.apps.framework.lookups.protectedUiModel.view.client;

import oracle.jbo.Key;
import oracle.jbo.client.remote.ViewUsageImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.common.LookupTypesVO;

public class LookupTypesVOClient extends ViewUsageImpl implements
    LookupTypesVO {
    /**
     * This is the default constructor (do not remove).
     */
    public LookupTypesVOClient() {
    }

    public void sequenceLookupValues(Key parentKey, Long lookupTypeId) {
        // The method name and the fully qualified parameter type names must match the exported
        // method's signature, and the argument array must follow the same order as the type array.
        getApplicationModuleProxy().riInvokeExportedMethod(this,
                                                           "sequenceLookupValues",
                                                           new String[] { "oracle.jbo.Key", "java.lang.Long" },
                                                           new Object[] { parentKey,
                                                                          lookupTypeId });
    }
}
