package oracle.retail.apps.framework.bc.model.ext.base;

import oracle.jbo.server.ApplicationModuleDefImpl;

/**
 * The base definition object for BaseApplicationModuleDefImpl.
 * This class is intended to be extended and overridden as necessary;
 * however, subclassing this class directly is prohibited.
 */
public class BaseApplicationModuleDefImpl
    extends ApplicationModuleDefImpl
{
    /**
     * Constructs a new BaseApplicationModuleDefImpl.
     * @param name
     */
    public BaseApplicationModuleDefImpl(String name)
    {
        // Each constructor passes its arguments to ApplicationModuleDefImpl unchanged.
        super (name);  
    }

    /**
     * Constructs a new BaseApplicationModuleDefImpl.
     * @param defScope
     * @param name
     */
    public BaseApplicationModuleDefImpl(int defScope, String name)
    {
        super(defScope,name);
    }

    /**
     * Constructs a new BaseApplicationModuleDefImpl.
     */
    public BaseApplicationModuleDefImpl()
    {
        super();
    }    
}
