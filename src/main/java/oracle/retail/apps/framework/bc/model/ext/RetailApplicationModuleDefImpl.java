package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.base.BaseApplicationModuleDefImpl;

/**
 * The base definition object for RetailApplicationModuleDefImpl. 
 * This class is intended to be extended and overridden as necessary; 
 * however, subclassing this class directly is prohibited. 
 *
 */
public class RetailApplicationModuleDefImpl 
    extends BaseApplicationModuleDefImpl
{
    /**
     * No-argument form that leaves the name and scope to the parent definition.
     */
    public RetailApplicationModuleDefImpl () 
    {
      super();
    }

    /**
     * Passes scope and name to the base definition unchanged.
     */
    public RetailApplicationModuleDefImpl (int defScope, String name) 
    {
      super(defScope, name);
    }

    public RetailApplicationModuleDefImpl (String name) 
    {
      super (name);
    }
    
}
