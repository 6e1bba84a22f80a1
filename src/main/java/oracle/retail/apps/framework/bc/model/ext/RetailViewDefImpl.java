package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.base.BaseViewDefImpl;

/**
 * The base implementation for the RetailViewDefImpl interface.
 * This should be extended and overridden in the framework and not used directly
 * all views should inherit from this view definition
 */
public class RetailViewDefImpl extends BaseViewDefImpl {
    /**
     * Constructor
     */
    public RetailViewDefImpl() {
        // Each constructor hands its arguments to the base view definition unchanged.
        super();
    }

    /**
     * Constructor
     */
    public RetailViewDefImpl(int defScope, String name) {
        super(defScope, name);
    }

    /**
     * Constructor
     */
    public RetailViewDefImpl(String name) {
        super(name);
    }

    /**
     * Constructor
     */
    public RetailViewDefImpl(int defScope, String name, String SQLName) {
        // SQLName is passed through unchanged.
        super(defScope, name, SQLName);
    }
}
