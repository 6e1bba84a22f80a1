/*
 * Extends ViewRowImpl, adding only a public no-argument constructor.
 */
package oracle.retail.apps.framework.bc.model.ext.base;

import oracle.jbo.server.ViewRowImpl;

public class BaseViewRowImpl extends ViewRowImpl {
    public BaseViewRowImpl() {
    }
}
