package oracle.retail.apps.framework.lookups.protectedUiModel.view;

import oracle.jbo.RowIterator;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewRowImpl;
import oracle.retail.apps.framework.lookups.protectedModel.entity.LookupTypeEOImpl;

/**
 * View row for lookup types; attribute slots are addressed by the AttributesEnum ordinals below.
 */
public class LookupTypesVORowImpl extends RetailViewRowImpl {
    /**
     * Declaration order fixes each attribute's index, so reordering constants changes the index
     * constants and the getter/setter dispatch.
     */
    public enum AttributesEnum {
		ApplicationId {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getApplicationId();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setApplicationId((String) value);
			}
		}
		,
		BuId {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getBuId();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setBuId((String) value);
			}
		}
		,
		CreatedBy {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getCreatedBy();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setCreatedBy((String) value);
			}
		}
		,
		CreationDate {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getCreationDate();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setCreationDate((oracle.jbo.domain.Timestamp) value);
			}
		}
		,
		Description {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getDescription();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setDescription((String) value);
			}
		}
		,
		LastUpdateDate {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLastUpdateDate();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setLastUpdateDate((oracle.jbo.domain.Timestamp) value);
			}
		}
		,
		LastUpdateLogin {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLastUpdateLogin();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setLastUpdateLogin((String) value);
			}
		}
		,
		LastUpdatedBy {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLastUpdatedBy();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setLastUpdatedBy((String) value);
			}
		}
		,
		Type {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getType();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setType((String) value);
			}
		}
		,
		Meaning {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getMeaning();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setMeaning((String) value);
			}
		}
		,
		ObjectVersionNumber {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getObjectVersionNumber();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setObjectVersionNumber((Integer) value);
			}
		}
		,
		LookupTypeAttr {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLookupTypeAttr();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setLookupTypeAttr((String) value);
			}
		}
		,
		LookupTypeId {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLookupTypeId();
			}

			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setLookupTypeId((Long) value);
			}
		}
		,
		LookupValuesVO {
			public Object get(LookupTypesVORowImpl obj) {
				return obj.getLookupValuesVO();
			}

			// The accessor attribute has no typed setter, so writes go straight to its slot.
			public void put(LookupTypesVORowImpl obj, Object value) {
				obj.setAttributeInternal(index(), value);
			}
		}
		;
		/**
		 * Cached copy of values(), kept so that each dispatch does not clone the array again.
		 */
		private static AttributesEnum[] vals = null;
        private static final int FIRST_INDEX = 0;

		public abstract Object get(LookupTypesVORowImpl object);
		public abstract void put(LookupTypesVORowImpl object, Object value);

        public int index() {
            // With FIRST_INDEX 0, ApplicationId is 0 and LookupValuesVO is 13.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return FIRST_INDEX;
        }

        public static int count() {
            // With 14 constants and a first index of 0 this is 14, the exclusive upper bound used
            // by the dispatch range checks.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            // Lazy init without synchronization; a race only builds equal arrays twice.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
	}
	/**
	 * These constants are fixed at class load from the enum order and must match the attribute
	 * order of the view definition.
	 */
	public static final int APPLICATIONID = AttributesEnum.ApplicationId.index();
	public static final int BUID = AttributesEnum.BuId.index();
	public static final int CREATEDBY = AttributesEnum.CreatedBy.index();
	public static final int CREATIONDATE = AttributesEnum.CreationDate.index();
	public static final int DESCRIPTION = AttributesEnum.Description.index();
	public static final int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();
	public static final int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();
	public static final int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();
	public static final int TYPE = AttributesEnum.Type.index();
	public static final int MEANING = AttributesEnum.Meaning.index();
	public static final int OBJECTVERSIONNUMBER = AttributesEnum.ObjectVersionNumber.index();
	public static final int LOOKUPTYPEATTR = AttributesEnum.LookupTypeAttr.index();
	public static final int LOOKUPTYPEID = AttributesEnum.LookupTypeId.index();
	public static final int LOOKUPVALUESVO = AttributesEnum.LookupValuesVO.index();

    /**
     * This is the default constructor (do not remove).
     */
    public LookupTypesVORowImpl() {
    }



    /**
     * Gets LookupType entity object.
     * @return the LookupType
     */
    public LookupTypeEOImpl getLookupTypeEO() {
        // Index 0 is the first entity usage of this view row, the LookupType entity.
        return (LookupTypeEOImpl)getEntity(0);
    }

    /**
     * @return the ApplicationId
     */
    public String getApplicationId() {
        return (String)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as ApplicationId
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(String value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * @return the BuId
     */
    public String getBuId() {
        return (String)getAttributeInternal(BUID);
    }

    /**
     * Sets <code>value</code> as BuId
     * @param value value to set the BuId
     */
    public void setBuId(String value) {
        setAttributeInternal(BUID, value);
    }

    /**
     * @return the CreatedBy
     */
    public String getCreatedBy() {
        return (String)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as CreatedBy
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(String value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * @return the CreationDate
     */
    public Timestamp getCreationDate() {
        return (Timestamp)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as CreationDate
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Timestamp value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as Description
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * @return the LastUpdateDate
     */
    public Timestamp getLastUpdateDate() {
        return (Timestamp)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as LastUpdateDate
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Timestamp value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * @return the LastUpdateLogin
     */
    public String getLastUpdateLogin() {
        return (String)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as LastUpdateLogin
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(String value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * @return the LastUpdatedBy
     */
    public String getLastUpdatedBy() {
        return (String)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as LastUpdatedBy
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(String value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * @return the Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as Type
     * @param value value to set the Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * @return the Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as Meaning
     * @param value value to set the Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**
     * @return the ObjectVersionNumber
     */
    public Integer getObjectVersionNumber() {
        return (Integer)getAttributeInternal(OBJECTVERSIONNUMBER);
    }

    /**
     * Sets <code>value</code> as ObjectVersionNumber
     * @param value value to set the ObjectVersionNumber
     */
    public void setObjectVersionNumber(Integer value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }

    /**
     * @return the LookupTypeAttr
     */
    public String getLookupTypeAttr() {
        return (String)getAttributeInternal(LOOKUPTYPEATTR);
    }

    /**
     * Sets <code>value</code> as LookupTypeAttr
     * @param value value to set the LookupTypeAttr
     */
    public void setLookupTypeAttr(String value) {
        setAttributeInternal(LOOKUPTYPEATTR, value);
    }

    /**
     * @return the LookupTypeId
     */
    public Long getLookupTypeId() {
        return (Long)getAttributeInternal(LOOKUPTYPEID);
    }

    /**
     * Sets <code>value</code> as LookupTypeId
     * @param value value to set the LookupTypeId
     */
    public void setLookupTypeId(Long value) {
        setAttributeInternal(LOOKUPTYPEID, value);
    }

    /**
     * @return the LookupValuesVO
     */
    @SuppressWarnings("oracle.jdeveloper.java.strong-type-expected")
    public RowIterator getLookupValuesVO() {
        // Returns the lookup values linked to this type row; sequenceLookupValues reads this
        // attribute as a RowSet.
        return (RowIterator)getAttributeInternal(LOOKUPVALUESVO);
    }

    /**
     * getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes in the enum range use the typed getters; any other index falls back to the
        // framework.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The first index is subtracted so that a nonzero FIRST_INDEX still maps to array slot
            // 0.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
    return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The return prevents the framework setter from applying the same value a second time.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

}
