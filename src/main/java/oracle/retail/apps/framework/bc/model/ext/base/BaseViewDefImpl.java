package oracle.retail.apps.framework.bc.model.ext.base;

import oracle.jbo.server.ViewDefImpl;

/**
 * Implementation View Definition for the Framework domain model.
 * This is the superclass of all view definitions shared by the Framework.
 */
public class BaseViewDefImpl extends ViewDefImpl {
    /**
     * Constructor
     */
    public BaseViewDefImpl() {
        // Each constructor only forwards to the ViewDefImpl constructor with the same signature,
        // so subclasses keep every way of creating a definition.
        super();
    }

    /**
     * Constructor
     */
    public BaseViewDefImpl(int defScope, String name) {
        super(defScope, name);
    }

    /**
     * Constructor
     */
    public BaseViewDefImpl(String name) {
        super(name);
    }

    /**
     * Constructor
     */
    public BaseViewDefImpl(int defScope, String name, String SQLName) {
        super(defScope, name, SQLName);
    }
}
