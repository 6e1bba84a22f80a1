package oracle.retail.apps.framework.lookups.protectedUiModel.view;

import oracle.jbo.domain.Date;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewRowImpl;
import oracle.retail.apps.framework.lookups.protectedModel.entity.LookupValueEOImpl;

public class LookupValuesVORowImpl extends RetailViewRowImpl
{

	// AttributesEnum:
	// ------------------------------------------
	// Enum to identify attributes allowing accessors to use an
	// index instead of a hard coded string for name
	//
	public enum AttributesEnum
	{
		CreatedBy
		{
			// Each put casts to the getter's declared type. A value of another type throws
			// ClassCastException, while null passes the cast and is stored as null.
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getCreatedBy();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setCreatedBy((String) value);
			}
		},
		CreationDate
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getCreationDate();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setCreationDate((Timestamp) value);
			}
		},
		Description
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getDescription();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setDescription((String) value);
			}
		},
		DisplaySequence
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getDisplaySequence();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setDisplaySequence((oracle.jbo.domain.Number) value);
			}
		},
		EnabledFlag
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getEnabledFlag();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setEnabledFlag((String) value);
			}
		},
		EndDateActive
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getEndDateActive();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setEndDateActive((Date) value);
			}
		},
		LastUpdateDate
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLastUpdateDate();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLastUpdateDate((Timestamp) value);
			}
		},
		LastUpdateLogin
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLastUpdateLogin();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLastUpdateLogin((String) value);
			}
		},
		LastUpdatedBy
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLastUpdatedBy();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLastUpdatedBy((String) value);
			}
		},
		Type
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getType();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setType((String) value);
			}
		},
		Meaning
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getMeaning();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setMeaning((String) value);
			}
		},
		ObjectVersionNumber
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getObjectVersionNumber();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setObjectVersionNumber((oracle.jbo.domain.Number) value);
			}
		},
		Required
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getRequired();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setRequired((String) value);
			}
		},
		StartDateActive
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getStartDateActive();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setStartDateActive((Date) value);
			}
		},
		Tag
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getTag();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setTag((String) value);
			}
		},
		/**
		 * SystemRequired is derived from Required; its get and put go through the Boolean
		 * conversion in getSystemRequired and setSystemRequired rather than a stored slot.
		 */
		SystemRequired
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getSystemRequired();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setSystemRequired((Boolean) value);
			}
		},
		LookupTypeId
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLookupTypeId();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLookupTypeId((Long) value);
			}
		},
		LookupValueId
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLookupValueId();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLookupValueId((Long) value);
			}
		},
		LookupType
		{
			public Object get(LookupValuesVORowImpl obj)
			{
				return obj.getLookupType();
			}

			public void put(LookupValuesVORowImpl obj, Object value)
			{
				obj.setLookupType((String) value);
			}
		};

		/**
		 * Filled on first use by staticValues so the array from values() is not rebuilt on every
		 * dispatch. Concurrent first calls may each build an array, but both hold the same
		 * constants in the same order.
		 */
		private static AttributesEnum[]	vals				= null;
		/**
		 * Offset added to every ordinal. With 0 and 19 constants, index() runs from 0 (CreatedBy)
		 * to 18 (LookupType) and count() returns 19.
		 */
		private static final int		FIRST_INDEX			= 0;

		public abstract Object get(LookupValuesVORowImpl object);

		public abstract void put(LookupValuesVORowImpl object, Object value);

		public int index()
		{
			return FIRST_INDEX + ordinal();
		}

		public static int firstIndex()
		{
			return FIRST_INDEX;
		}

		/**
		 * This is the exclusive upper bound used by the dispatch range checks, not just the number
		 * of constants; with a nonzero FIRST_INDEX the two differ.
		 */
		public static int count()
		{
			return FIRST_INDEX + staticValues().length;
		}

		/**
		 * The cached array is shared, so callers must not modify it; a change would misroute every
		 * later dispatch.
		 */
		public static AttributesEnum[] staticValues()
		{
			if (vals == null)
			{
				vals = AttributesEnum.values();
			}
			return vals;
		}
	}

	/**
	 * These constants are fixed when the class initialises and follow the enum order, so they
	 * change whenever the enum order changes.
	 */
	public static final int	CREATEDBY			= AttributesEnum.CreatedBy.index();
	public static final int	CREATIONDATE		= AttributesEnum.CreationDate.index();
	public static final int	DESCRIPTION			= AttributesEnum.Description.index();
	public static final int	DISPLAYSEQUENCE		= AttributesEnum.DisplaySequence.index();
	public static final int	ENABLEDFLAG			= AttributesEnum.EnabledFlag.index();
	public static final int	ENDDATEACTIVE		= AttributesEnum.EndDateActive.index();
	public static final int	LASTUPDATEDATE		= AttributesEnum.LastUpdateDate.index();
	public static final int	LASTUPDATELOGIN		= AttributesEnum.LastUpdateLogin.index();
	public static final int	LASTUPDATEDBY		= AttributesEnum.LastUpdatedBy.index();
	public static final int	TYPE				= AttributesEnum.Type.index();
	public static final int	MEANING				= AttributesEnum.Meaning.index();
	public static final int	OBJECTVERSIONNUMBER	= AttributesEnum.ObjectVersionNumber.index();
	public static final int	REQUIRED			= AttributesEnum.Required.index();
	public static final int	STARTDATEACTIVE		= AttributesEnum.StartDateActive.index();
	public static final int	TAG					= AttributesEnum.Tag.index();
	public static final int	SYSTEMREQUIRED		= AttributesEnum.SystemRequired.index();
	public static final int	LOOKUPTYPEID		= AttributesEnum.LookupTypeId.index();
	public static final int	LOOKUPVALUEID		= AttributesEnum.LookupValueId.index();
	public static final int	LOOKUPTYPE			= AttributesEnum.LookupType.index();

	/**
	 * This is the default constructor.
	 */
	public LookupValuesVORowImpl()
	{
	}

	/**
	 * Gets the associated entity LookupValueEO.
	 */
	public LookupValueEOImpl getLookupValueEO()
	{
		// Returns the entity in usage slot 0, the one this row's entity-backed attributes map to;
		// the cast fails if that usage is not a LookupValueEO.
		return (LookupValueEOImpl) getEntity(0);
	}

	/**
	 * Gets the attribute value for the calculated attribute CreatedBy.
	 */
	public String getCreatedBy()
	{
		// The cast assumes the stored value is a String; any other type in this slot throws
		// ClassCastException here.
		return (String) getAttributeInternal(CREATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute CreatedBy.
	 */
	public void setCreatedBy(String value)
	{
		setAttributeInternal(CREATEDBY, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute CreationDate.
	 */
	public Timestamp getCreationDate()
	{
		return (Timestamp) getAttributeInternal(CREATIONDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute CreationDate.
	 */
	public void setCreationDate(Timestamp value)
	{
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Description.
	 */
	public String getDescription()
	{
		return (String) getAttributeInternal(DESCRIPTION);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute Description.
	 */
	public void setDescription(String value)
	{
		setAttributeInternal(DESCRIPTION, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute DisplaySequence.
	 */
	public oracle.jbo.domain.Number getDisplaySequence()
	{
		// DisplaySequence and ObjectVersionNumber use the ADF Number domain, not java.lang.Number
		// or Long, so values put through AttributesEnum must be of that type.
		return (oracle.jbo.domain.Number) getAttributeInternal(DISPLAYSEQUENCE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute DisplaySequence.
	 */
	public void setDisplaySequence(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(DISPLAYSEQUENCE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute EnabledFlag.
	 */
	public String getEnabledFlag()
	{
		return (String) getAttributeInternal(ENABLEDFLAG);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute EnabledFlag.
	 */
	public void setEnabledFlag(String value)
	{
		setAttributeInternal(ENABLEDFLAG, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute EndDateActive.
	 */
	public Date getEndDateActive()
	{
		return (Date) getAttributeInternal(ENDDATEACTIVE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute EndDateActive.
	 */
	public void setEndDateActive(Date value)
	{
		setAttributeInternal(ENDDATEACTIVE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute LastUpdateDate.
	 */
	public Timestamp getLastUpdateDate()
	{
		return (Timestamp) getAttributeInternal(LASTUPDATEDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LastUpdateDate.
	 */
	public void setLastUpdateDate(Timestamp value)
	{
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute LastUpdateLogin.
	 */
	public String getLastUpdateLogin()
	{
		return (String) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LastUpdateLogin.
	 */
	public void setLastUpdateLogin(String value)
	{
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute LastUpdatedBy.
	 */
	public String getLastUpdatedBy()
	{
		return (String) getAttributeInternal(LASTUPDATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LastUpdatedBy.
	 */
	public void setLastUpdatedBy(String value)
	{
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Type.
	 */
	public String getType()
	{
		return (String) getAttributeInternal(TYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute Type.
	 */
	public void setType(String value)
	{
		setAttributeInternal(TYPE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Meaning.
	 */
	public String getMeaning()
	{
		return (String) getAttributeInternal(MEANING);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute Meaning.
	 */
	public void setMeaning(String value)
	{
		setAttributeInternal(MEANING, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute ObjectVersionNumber.
	 */
	public oracle.jbo.domain.Number getObjectVersionNumber()
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTVERSIONNUMBER);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute ObjectVersionNumber.
	 */
	public void setObjectVersionNumber(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(OBJECTVERSIONNUMBER, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Required.
	 */
	public String getRequired()
	{
		return (String) getAttributeInternal(REQUIRED);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute Required.
	 */
	public void setRequired(String value)
	{
		setAttributeInternal(REQUIRED, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute StartDateActive.
	 */
	public Date getStartDateActive()
	{
		return (Date) getAttributeInternal(STARTDATEACTIVE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute StartDateActive.
	 */
	public void setStartDateActive(Date value)
	{
		setAttributeInternal(STARTDATEACTIVE, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Tag.
	 */
	public String getTag()
	{
		return (String) getAttributeInternal(TAG);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute Tag.
	 */
	public void setTag(String value)
	{
		setAttributeInternal(TAG, value);
	}

	/**
	 * Returns true when the Required attribute is "Y".
	 */
	public Boolean getSystemRequired()
	{
		// Only the exact, case-sensitive value "Y" yields true; a null Required yields false
		// rather than null, so callers never have to unbox a null here.
		return ((getRequired() != null)) ? getRequired().equals("Y") : false;
	}

	/**
	 * Stores <code>value</code> in the Required attribute as "Y" or "N".
	 */
	public void setSystemRequired(Boolean value)
	{
		String requiredFlag;

		// The null check must come first because comparing with true unboxes the Boolean and would
		// throw on null. Null and false both store "N", so Required is never cleared through this
		// setter.
		if (value != null && value == true)
		{
			requiredFlag = "Y";
		}
		else
		{
			requiredFlag = "N";
		}

		// SystemRequired has no storage of its own: it is a Boolean view of REQUIRED, so writing
		// it overwrites whatever setRequired stored, and vice versa.
		setAttributeInternal(REQUIRED, requiredFlag);
	}

	/**
	 * Gets the attribute value for the calculated attribute LookupTypeId.
	 */
	public Long getLookupTypeId()
	{
		// The two id attributes are Long, unlike the Number-domain attributes, so mixing the two
		// types in put fails the cast.
		return (Long) getAttributeInternal(LOOKUPTYPEID);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LookupTypeId.
	 */
	public void setLookupTypeId(Long value)
	{
		setAttributeInternal(LOOKUPTYPEID, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute LookupValueId.
	 */
	public Long getLookupValueId()
	{
		return (Long) getAttributeInternal(LOOKUPVALUEID);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LookupValueId.
	 */
	public void setLookupValueId(Long value)
	{
		setAttributeInternal(LOOKUPVALUEID, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute LookupType.
	 */
	public String getLookupType()
	{
		return (String) getAttributeInternal(LOOKUPTYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for the calculated attribute LookupType.
	 */
	public void setLookupType(String value)
	{
		setAttributeInternal(LOOKUPTYPE, value);
	}

	/**
	 * getAttrInvokeAccessor: dispatches to the attribute getters through AttributesEnum.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
	{
		// Indexes outside firstIndex() to count() - 1 are not attributes known to this enum and
		// are left to the superclass.
		if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
		{
			// Subtracting firstIndex() maps the attribute index back to an array position; with
			// FIRST_INDEX 0, index 15 selects SystemRequired.
			return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
		}
		return super.getAttrInvokeAccessor(index, attrDef);
	}

	/**
	 * setAttrInvokeAccessor: dispatches to the attribute setters through AttributesEnum.
	 */
	@Override
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
	{
		// The same bounds as the getter, so an index is either handled entirely here or passed
		// entirely to the superclass.
		if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
		{
			AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
			// Returning here keeps the superclass from setting the same attribute a second time.
			return;
		}
		super.setAttrInvokeAccessor(index, value, attrDef);
	}
}
