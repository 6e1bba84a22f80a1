package oracle.retail.apps.framework.lookups.protectedModel.entity;

import oracle.retail.apps.framework.bc.model.ext.RetailEntityDefImpl;

/**
 * Entity definition for the lookup type entity.
 * 
 */
public class LookupTypeEODefImpl extends RetailEntityDefImpl
{
  /**
   * The framework creates this definition reflectively, so it needs a public no-argument
   * constructor.
   */
  public LookupTypeEODefImpl()
  {
  }
}
