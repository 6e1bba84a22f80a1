package oracle.retail.apps.framework.lookups.protectedModel.entity;

import java.util.ArrayList;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

/**
 * Entity for a lookup type. Attribute access goes through index constants derived from the order
 * of AttributesEnum.
 */
public class LookupTypeEOImpl extends RetailEntityImpl {
  /**
   * This is the default constructor (do not remove).
   */
  public LookupTypeEOImpl() {
  }

  /**
   * @param dmlType
   * @param attributes
   */
  @Override
  protected void doRefreshSQL(int dmlType, ArrayList attributes) {
    super.doRefreshSQL(dmlType, attributes);
  }

  /**
   * @param revertFlag
   * @param transaction
   */
  @Override
  protected void prepareForDML(int revertFlag, TransactionEvent transaction) {
    super.prepareForDML(revertFlag, transaction);
  }

  /**
   * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
   */
  public enum AttributesEnum {
    /**
     * Each constant maps an attribute index to its typed getter and setter. Ordinal order must
     * match the attribute order in the entity definition, because index() is derived from
     * ordinal().
     */
    Meaning {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getMeaning();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setMeaning((String)value);
      }
    }
    ,
    Description {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getDescription();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setDescription((String)value);
      }
    }
    ,
    CreatedBy {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getCreatedBy();
      }

      // Audit and version attributes have no public setter, so put writes through
      // setAttributeInternal instead.
      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    CreationDate {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getCreationDate();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    LastUpdatedBy {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLastUpdatedBy();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    LastUpdateDate {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLastUpdateDate();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    LastUpdateLogin {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLastUpdateLogin();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setLastUpdateLogin((String)value);
      }
    }
    ,
    ObjectVersionNumber {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getObjectVersionNumber();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    ApplicationId {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getApplicationId();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setApplicationId((String)value);
      }
    }
    ,
    BuId {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getBuId();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setBuId((String)value);
      }
    }
    ,
    LookupTypeId {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLookupTypeId();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        // The cast requires a Long. An Integer or BigDecimal value throws ClassCastException.
        obj.setLookupTypeId((Long)value);
      }
    }
    ,
    LookupType {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLookupType();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setLookupType((String)value);
      }
    }
    ,
    MLS_TL_ENTITIES {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getMLS_TL_ENTITIES();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    LookupValueEO {
      public Object get(LookupTypeEOImpl obj) {
        return obj.getLookupValueEO();
      }

      public void put(LookupTypeEOImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    }
    ;
    /**
     * Cached lazily because values() returns a new array on every call. The unsynchronized check
     * can build the array twice, which is harmless because the contents are identical.
     */
    private static AttributesEnum[] vals = null;
    private static final int FIRST_INDEX = 0;

    public abstract Object get(LookupTypeEOImpl object);

    public abstract void put(LookupTypeEOImpl object, Object value);

    public int index() {
      // FIRST_INDEX is 0, so index equals the ordinal. For example, Meaning is 0 and LookupValueEO
      // is 13.
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static int firstIndex() {
      return FIRST_INDEX;
    }

    public static int count() {
      // This is an exclusive upper bound: 0 + 14 = 14 attributes.
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    public static AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }

  /**
   * These constants are initialised from the enum, so reordering its constants changes every index
   * below.
   */
  public static final int MEANING = AttributesEnum.Meaning.index();
  public static final int DESCRIPTION = AttributesEnum.Description.index();
  public static final int CREATEDBY = AttributesEnum.CreatedBy.index();
  public static final int CREATIONDATE = AttributesEnum.CreationDate.index();
  public static final int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();
  public static final int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();
  public static final int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();
  public static final int OBJECTVERSIONNUMBER = AttributesEnum.ObjectVersionNumber.index();
  public static final int APPLICATIONID = AttributesEnum.ApplicationId.index();
  public static final int BUID = AttributesEnum.BuId.index();
  public static final int LOOKUPTYPEID = AttributesEnum.LookupTypeId.index();
  public static final int LOOKUPTYPE = AttributesEnum.LookupType.index();
  public static final int MLS_TL_ENTITIES = AttributesEnum.MLS_TL_ENTITIES.index();
  public static final int LOOKUPVALUEEO = AttributesEnum.LookupValueEO.index();

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The lookup uses the full definition name. Renaming the package or the entity breaks it at
    // runtime rather than at compile time.
    return EntityDefImpl.findDefObject("oracle.retail.apps.framework.lookups.protectedModel.entity.LookupTypeEO");
  }

  /**
   * Gets the attribute value for Meaning, using the alias name Meaning.
   * @return the value of Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for Meaning.
   * @param value value to set the Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description.
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description.
   * @param value value to set the  Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * @return the CreatedBy attribute value
   */
  public String getCreatedBy() {
    return (String)getAttributeInternal(CREATEDBY);
  }

  /**
   * @return the CreationDate attribute value
   */
  public oracle.jbo.domain.Timestamp getCreationDate() {
    return (Timestamp)getAttributeInternal(CREATIONDATE);
  }

  /**
   * @return the LastUpdatedBy attribute value
   */
  public String getLastUpdatedBy() {
    return (String)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * @return the LastUpdateDate attribute value
   */
  public oracle.jbo.domain.Timestamp getLastUpdateDate() {
    return (Timestamp)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * @return the LastUpdateLogin attribute value
   */
  public String getLastUpdateLogin() {
    return (String)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin.
   * @param value value to set the  LastUpdateLogin
   */
  public void setLastUpdateLogin(String value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * @return the ObjectVersionNumber attribute value
   */
  public Integer getObjectVersionNumber() {
    return (Integer)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public String getApplicationId() {
    return (String)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId.
   * @param value value to set the  ApplicationId
   */
  public void setApplicationId(String value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for BuId using the alias name BuId.
   * @return the BuId
   */
  public String getBuId() {
    return (String)getAttributeInternal(BUID);
  }

  /**
   * Sets <code>value</code> as attribute value for BuId.
   * @param value value to set the  BuId
   */
  public void setBuId(String value) {
    setAttributeInternal(BUID, value);
  }

  /**
   * Gets the attribute value for LookupTypeId using the alias name LookupTypeId.
   * @return the LookupTypeId
   */
  public Long getLookupTypeId() {
    return (Long)getAttributeInternal(LOOKUPTYPEID);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupTypeId.
   * @param value value to set the  LookupTypeId
   */
  public void setLookupTypeId(Long value) {
    setAttributeInternal(LOOKUPTYPEID, value);
  }

  /**
   * Gets the attribute value for LookupType using the alias name LookupType.
   * @return the LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupType.
   * @param value value to set the  LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. DO NOT MODIFY.
   * @param index
   * @param attrDef
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indices outside 0 to count()-1 belong to the superclass and are delegated to it.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // The offset is subtracted so the array lookup stays correct if FIRST_INDEX ever becomes
      // non-zero.
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: generated method. DO NOT MODIFY.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * @return the associated entity oracle.jbo.RowIterator.
   */
  public RowIterator getMLS_TL_ENTITIES() {
    return (RowIterator)getAttributeInternal(MLS_TL_ENTITIES);
  }

  /**
   * @return the associated entity oracle.jbo.RowIterator.
   */
  public RowIterator getLookupValueEO() {
    return (RowIterator)getAttributeInternal(LOOKUPVALUEEO);
  }

  /**
   * @param lookupTypeId key constituent
   *
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(Long lookupTypeId) {
    // The primary key has one constituent, the sequence-assigned lookupTypeId.
    return new Key(new Object[] { lookupTypeId });
  }

  /**
   * Initial attribute value setup
   * @param attributeList
   */
  @Override
  protected void create(AttributeList attributeList) {
    super.create(attributeList);
    // Every new row draws the next value from this sequence, even if the row is never committed,
    // so ids can have gaps. Any id passed in attributeList is overwritten.
    SequenceImpl lookupTypeIdSequence = new SequenceImpl("RTC_LOOKUP_TYPES_B_S1", this.getDBTransaction());
    // This must run after super.create, which applies the default attribute values that would
    // otherwise replace the id.
    this.setLookupTypeId(lookupTypeIdSequence.getSequenceNumber().longValue());

  }

  /**
   * @param action
   * @param tranEvent
   */
  @Override
  protected void doDML(int action, TransactionEvent tranEvent) {
    super.doDML(action, tranEvent);
  }
}
