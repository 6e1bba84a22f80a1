/*
 * Entity definition that exposes MLS settings stored as custom properties and holds one object
 * slot for translated-entity info. getBaseTableName and getTranslatableEntityAccessorName return
 * the MLS_BASE_TABLE and MLS_TL_ENTITY_ACCESSOR property values. TranslatedEntityStaticInfo casts
 * a base definition to this class to read the accessor name, and reads MLS_TRANSLATABLE from each
 * attribute of the _TL entity.
 */
package oracle.retail.apps.framework.bc.model.ext.mls;

import oracle.retail.apps.framework.bc.model.ext.base.BaseEntityDefImpl;

public class MLSEntityDefImpl extends BaseEntityDefImpl
{
  public static final String MLS_BASE_TABLE_CUSTOM_PROPERTY = "MLS_BASE_TABLE";
  public static final String MLS_TRANSLATABLE_CUSTOM_PROPERTY = "MLS_TRANSLATABLE";
  public static final String MLS_TL_ENTITIES_ASSOC_NAME = "MLS_TL_ENTITIES";
  public static final String MLS_TL_ENTITY_ACCESSOR = "MLS_TL_ENTITY_ACCESSOR";

  /**
   * Starts null and holds whatever setTranslatedEntityInfo last stored; it is typed as Object, so
   * readers must cast it.
   */
  protected Object mTranslatedEntityInfo = null;

  public MLSEntityDefImpl()
  {
    super();
  }

  public MLSEntityDefImpl(String name)
  {
    super(name);
  }

  public MLSEntityDefImpl(int defScope, String name, String baseName)
  {
    super(defScope, name, baseName);
  }

  public MLSEntityDefImpl(int defScope, String name)
  {
    super(defScope, name);
  }

  public String getBaseTableName()
  {
    return (String) this.getProperty(MLS_BASE_TABLE_CUSTOM_PROPERTY);
  }

  public String getTranslatableEntityAccessorName()
  {
    return (String) getProperty(MLS_TL_ENTITY_ACCESSOR);
  }

  public Object getTranslatedEntityInfo()
  {
    return mTranslatedEntityInfo;
  }

  public void setTranslatedEntityInfo(Object value)
  {
    mTranslatedEntityInfo = value;
  }
}
