/*
 * Supplies attribute hints for view criteria items. If RetailAppsViewCriteriaAttributeHintsImpl
 * reports the attribute's Java type as supported, it returns a custom hints object; otherwise the
 * superclass decides. Custom hints are kept per view object in a map keyed by attribute name, so
 * each one is built once and reused.
 */
package oracle.retail.apps.framework.bc.model.ext;

import java.util.HashMap;

import oracle.jbo.AttributeHints;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.server.ViewDefImpl;
import oracle.retail.apps.framework.bc.model.ext.custom.RetailAppsViewCriteriaAttributeHintsImpl;
import oracle.retail.apps.framework.bc.model.ext.mls.MLSViewObjectImpl;

public class RetailViewObjectImpl
extends MLSViewObjectImpl
{
    /**
     * Both constructors create this map, so it is never null when lookups run.
     */
    private HashMap<String, AttributeHints> hintsMap;
    
    public RetailViewObjectImpl()
    {
        super();
        hintsMap = new HashMap<String, AttributeHints>();
    }

    public RetailViewObjectImpl(String name, 
                               ViewDefImpl viewDefImpl)
    {
        super(name, viewDefImpl);
        hintsMap = new HashMap<String, AttributeHints>();
    }

    /**
     * getCriteriaItemAttributeHints
     * Returns a custom implementation of the AttributeHints
     * which has information about the attributes of a particular
     * Java Type.
     */
    @Override
    public AttributeHints getCriteriaItemAttributeHints(ViewCriteriaItem vci) 
    {
        Class javaType = vci.getAttributeDef().getJavaType();
        if (RetailAppsViewCriteriaAttributeHintsImpl.isSupportedType(javaType))
        {
            return getCustomCriteriaItemAttributeHints(vci);
        }
        else 
        {
            return super.getCriteriaItemAttributeHints(vci);
        }
    }
    
    private AttributeHints getCustomCriteriaItemAttributeHints(ViewCriteriaItem vci)
    {
        AttributeHints  customAttributeHints = null;
        String vciName = vci.getAttributeDef().getName();

        // The lookup and the assignment share one condition. Only a missing entry builds and
        // stores a new object, and because the key is just the attribute name, a later criteria
        // item on the same attribute gets the object built from the first.
        if ((customAttributeHints = hintsMap.get(vciName)) == null)
        {
            customAttributeHints = new RetailAppsViewCriteriaAttributeHintsImpl(vci);
            hintsMap.put(vciName, customAttributeHints);
        }
        
        return customAttributeHints;
    }
}
