/*
 * Client interface of the lookup types view object, adding one exported operation to the standard
 * view object methods.
 */
package oracle.retail.apps.framework.lookups.protectedUiModel.view.common;

import oracle.jbo.Key;
import oracle.jbo.ViewObject;

public interface LookupTypesVO extends ViewObject {
    void sequenceLookupValues(Key parentKey, Long lookupTypeId);
}
