/*
 * An entity definition that adds nothing to MLSEntityDefImpl: each of its four constructors passes
 * its arguments unchanged to the matching superclass constructor.
 */
package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.mls.MLSEntityDefImpl;

public class RetailEntityDefImpl
extends MLSEntityDefImpl
{
    public RetailEntityDefImpl(String name)
    {
        super(name);
    }
    
    public RetailEntityDefImpl(int defScope, String name, String baseEntityDefName)
    {
        super(defScope, name, baseEntityDefName);
    }
    
    public RetailEntityDefImpl()
    {
        super();        
    }
    
    public RetailEntityDefImpl(int defScope, String name)
    {
        super(defScope, name);
    }
}
