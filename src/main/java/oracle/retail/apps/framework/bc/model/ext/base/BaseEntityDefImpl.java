package oracle.retail.apps.framework.bc.model.ext.base;

import oracle.jbo.AttributeDef;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * The base implementation for BaseEntityDefImpl interface.
 * This should be extended and overridden in the platform and not used directly
 * all entity definitions should inherit from this entity definition
 */
public abstract class BaseEntityDefImpl 
    extends EntityDefImpl
{
    /**
     * Attribute property that, when "true", marks a column for generated unique ids.
     */
    protected static final String OA_UNIQUENESS = "fnd:OA_GLOBALLY_UNIQUE";
    
    /**
     * Constructs a new BaseEntityDefImpl.
     */
    public BaseEntityDefImpl()
    {
        super();
    }

    /**
     * Constructs a new BaseEntityDefImpl.
     * @param name
     */
    public BaseEntityDefImpl(String name)
    {
        super(name);
    }    

    /**
     * Constructs a new BaseEntityDefImpl.
     * @param defScope
     * @param name
     * @param baseEntityDefName
     */
    public BaseEntityDefImpl(int defScope, 
                             String name, 
                             String baseEntityDefName)
    {
        super(defScope, name, baseEntityDefName);
    }  
    
    /**
     * Constructs a new BaseEntityDefImpl.
     * @param defScope
     * @param name
     */
    public BaseEntityDefImpl(int defScope, String name)
    {
        super(defScope, name);
    }
    
    @Override
    public boolean hasLOBAttrs()
    {
        return super.hasLOBAttrs();
    }    
    
    @Override
    public AttributeDefImpl getChangeIndicatorColumn()
    {
        return super.getChangeIndicatorColumn();
    }      

    @Override
    public void resolveDefObject()
    {
        super.resolveDefObject();
        // Runs after the parent resolves the definition, so attribute accessors are filled in by
        // then.
        loadUniqueIdColumnGroovyExpression();
    }  
    
    /**
     * Set Unique Id generation Groovy expression on various columns of this entity
     */
    protected void loadUniqueIdColumnGroovyExpression()
    {
        AttributeDef[] adefs = getAttributeDefs();

        for (int i = 0; i < adefs.length; i++)
        {
            AttributeDefImpl ad = (AttributeDefImpl)adefs[i];
            // Replaces the cast above; the accessor at the same index is used, which assumes the
            // accessor and attribute lists line up.
            ad = (AttributeDefImpl)mAttrAccessors.get(i);            
            String uniqueStr = (String)ad.getProperty(OA_UNIQUENESS);           
            // Only the exact string "true" turns this on; a missing property leaves the attribute
            // alone.
            if ("true".equals(uniqueStr)) {           
                // Set calculation logic on attribute
                ad.setTransientExpression("oracle.jbo.server.uniqueid.UniqueIdHelper.getUniqueId(adf.object.unwrapObject());");
            }
        }
    }

}
