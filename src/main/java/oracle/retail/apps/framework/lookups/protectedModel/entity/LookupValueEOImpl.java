/*
 * Implements the persistent row for one lookup value in the framework's Oracle ADF Business
 * Components layer. Typed getters and setters read and write attribute slots through
 * getAttributeInternal and setAttributeInternal. They use index constants taken from the position
 * of each constant in the nested AttributesEnum. Generic attribute access by index reaches
 * getAttrInvokeAccessor and setAttrInvokeAccessor, which map the index back to an enum constant
 * and call its get or put; indexes outside the enum's range go to the superclass. On creation the
 * row takes its LookupValueId from a database sequence, and createPrimaryKey builds the matching
 * one-part key.
 */
package oracle.retail.apps.framework.lookups.protectedModel.entity;

import java.util.ArrayList;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

public class LookupValueEOImpl extends RetailEntityImpl {

    /**
     * Passes the operation and result list straight to the superclass, so refresh behavior after
     * DML is exactly that of RetailEntityImpl.
     */
    protected void doRefreshSQL(int operation,
                                ArrayList resultArray) {
        super.doRefreshSQL(operation, resultArray);
    }

    /**
     * The index of each attribute is its constant's position here, so the constant order must line
     * up with the attribute order in the entity definition. Reordering or inserting constants
     * shifts every index constant below and changes which slot each getter reads.
     */
    public enum AttributesEnum {
        /**
         * Each put casts value to the attribute's Java type before storing it, so a value of the
         * wrong type fails with ClassCastException. A null value passes the cast and is stored as
         * null.
         */
        LookupCode {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLookupCode();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLookupCode((String)value);
            }
        }
        ,
        Meaning {
            public Object get(LookupValueEOImpl obj) {
                return obj.getMeaning();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setMeaning((String)value);
            }
        }
        ,
        Description {
            public Object get(LookupValueEOImpl obj) {
                return obj.getDescription();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setDescription((String)value);
            }
        }
        ,
        EnabledFlag {
            public Object get(LookupValueEOImpl obj) {
                return obj.getEnabledFlag();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setEnabledFlag((String)value);
            }
        }
        ,
        StartDateActive {
            public Object get(LookupValueEOImpl obj) {
                return obj.getStartDateActive();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setStartDateActive((Date)value);
            }
        }
        ,
        EndDateActive {
            public Object get(LookupValueEOImpl obj) {
                return obj.getEndDateActive();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setEndDateActive((Date)value);
            }
        }
        ,
        /**
         * The value here is the ADF domain Number, not java.lang.Number, so callers must pass an
         * oracle.jbo.domain.Number or the cast in put throws.
         */
        DisplaySequence {
            public Object get(LookupValueEOImpl obj) {
                return obj.getDisplaySequence();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setDisplaySequence((oracle.jbo.domain.Number)value);
            }
        }
        ,
        /**
         * No public setter exists for this column, so put writes the slot directly with this
         * constant's own index() and stores the value without a cast. The same pattern holds for
         * the other audit columns and the version number.
         */
        CreatedBy {
            public Object get(LookupValueEOImpl obj) {
                return obj.getCreatedBy();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        CreationDate {
            public Object get(LookupValueEOImpl obj) {
                return obj.getCreationDate();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdatedBy {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLastUpdatedBy();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdateLogin {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLastUpdateLogin();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLastUpdateLogin((String)value);
            }
        }
        ,
        LastUpdateDate {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLastUpdateDate();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ObjectVersionNumber {
            public Object get(LookupValueEOImpl obj) {
                return obj.getObjectVersionNumber();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        Tag {
            public Object get(LookupValueEOImpl obj) {
                return obj.getTag();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setTag((String)value);
            }
        }
        ,
        Required {
            public Object get(LookupValueEOImpl obj) {
                return obj.getRequired();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setRequired((String)value);
            }
        }
        ,
        /**
         * The cast is to java.lang.Long, so an ADF domain Number passed here fails the cast even
         * though DisplaySequence accepts that type.
         */
        LookupTypeId {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLookupTypeId();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLookupTypeId((Long)value);
            }
        }
        ,
        LookupValueId {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLookupValueId();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLookupValueId((Long)value);
            }
        }
        ,
        LookupType {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLookupType();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLookupType((String)value);
            }
        }
        ,
        /**
         * This entry is an association accessor rather than a column. put only accepts a
         * LookupTypeEOImpl row; any other object fails the cast.
         */
        LookupTypeEO {
            public Object get(LookupValueEOImpl obj) {
                return obj.getLookupTypeEO();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setLookupTypeEO((LookupTypeEOImpl)value);
            }
        }
        ,
        /**
         * This entry holds the translation association as a RowIterator. Its put has no typed
         * setter to call, so it writes the slot directly through setAttributeInternal.
         */
        MLS_TL_ENTITIES {
            public Object get(LookupValueEOImpl obj) {
                return obj.getMLS_TL_ENTITIES();
            }

            public void put(LookupValueEOImpl obj,
                            Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ;
        /**
         * values() returns a fresh array on every call, so this lazily filled cache avoids a copy
         * on each dispatch. There is no locking: threads that race on the first call each store an
         * array with the same contents.
         */
        private static AttributesEnum[] vals = null;
        /**
         * The slots for this entity start at 0, so the index of each constant equals its ordinal.
         */
        private static final int FIRST_INDEX = 0;

        public abstract Object get(LookupValueEOImpl object);
        public abstract void put(LookupValueEOImpl object, Object value);

        /**
         * Adds the ordinal to the first index, for example LookupCode gives 0 + 0 = 0 and
         * LookupValueId, the seventeenth constant, gives 0 + 16 = 16.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return FIRST_INDEX;
        }

        /**
         * Returns 0 + 20 = 20 for the twenty constants. This is an exclusive upper bound, used as
         * the limit in both accessor range checks.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * These constants are fixed once when the class initializes and always equal the enum indexes.
     * The getters and setters below pass them to the internal attribute calls.
     */
    public static final int LOOKUPCODE = AttributesEnum.LookupCode.index();

    public static final int MEANING = AttributesEnum.Meaning.index();

    public static final int DESCRIPTION = AttributesEnum.Description.index();

    public static final int ENABLEDFLAG = AttributesEnum.EnabledFlag.index();

    public static final int STARTDATEACTIVE = AttributesEnum.StartDateActive.index();

    public static final int ENDDATEACTIVE = AttributesEnum.EndDateActive.index();

    public static final int DISPLAYSEQUENCE = AttributesEnum.DisplaySequence.index();

    public static final int CREATEDBY = AttributesEnum.CreatedBy.index();

    public static final int CREATIONDATE = AttributesEnum.CreationDate.index();

    public static final int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();

    public static final int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();

    public static final int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();

    public static final int OBJECTVERSIONNUMBER = AttributesEnum.ObjectVersionNumber.index();

    public static final int TAG = AttributesEnum.Tag.index();

    public static final int REQUIRED = AttributesEnum.Required.index();

    public static final int LOOKUPTYPEID = AttributesEnum.LookupTypeId.index();

    public static final int LOOKUPVALUEID = AttributesEnum.LookupValueId.index();

    public static final int LOOKUPTYPE = AttributesEnum.LookupType.index();

    public static final int LOOKUPTYPEEO = AttributesEnum.LookupTypeEO.index();

    public static final int MLS_TL_ENTITIES = AttributesEnum.MLS_TL_ENTITIES.index();

    /**This is the default constructor (do not remove)
     */
    public LookupValueEOImpl() {
    }

    /**
     * Holds the definition found by the first call to getDefinitionObject; later calls return it
     * without another lookup.
     */
    private static RetailEntityDefImpl mDefinitionObject;

    /**Gets the entity definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so only one thread runs the lookup by fully qualified
        // definition name. If the definition found is not a RetailEntityDefImpl, the cast throws
        // ClassCastException.
        if (mDefinitionObject == null) {
            mDefinitionObject = (RetailEntityDefImpl)EntityDefImpl.findDefObject("oracle.retail.apps.framework.lookups.protectedModel.entity.LookupValueEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for LookupCode
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as the attribute value for LookupCode
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as the attribute value for Meaning
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets the attribute value for Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for EnabledFlag
     */
    public String getEnabledFlag() {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }

    /**Sets <code>value</code> as the attribute value for EnabledFlag
     */
    public void setEnabledFlag(String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    /**Gets the attribute value for StartDateActive
     */
    public Date getStartDateActive() {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for StartDateActive
     */
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**Gets the attribute value for EndDateActive
     */
    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**Sets <code>value</code> as the attribute value for EndDateActive
     */
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**Gets the attribute value for DisplaySequence
     */
    public oracle.jbo.domain.Number getDisplaySequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for DisplaySequence
     */
    public void setDisplaySequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**Gets the attribute value for CreatedBy
     */
    public String getCreatedBy() {
        // The audit columns expose getters only, so code outside the class can change them only
        // through generic attribute access, which reaches the enum's put.
        return (String)getAttributeInternal(CREATEDBY);
    }

    /**Gets the attribute value for CreationDate
     */
    public oracle.jbo.domain.Timestamp getCreationDate() {
        return (Timestamp)getAttributeInternal(CREATIONDATE);
    }

    /**Gets the attribute value for LastUpdatedBy
     */
    public String getLastUpdatedBy() {
        return (String)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Gets the attribute value for LastUpdateLogin
     */
    public String getLastUpdateLogin() {
        return (String)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(String value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for LastUpdateDate
     */
    public oracle.jbo.domain.Timestamp getLastUpdateDate() {
        return (Timestamp)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Gets the attribute value for ObjectVersionNumber
     */
    public oracle.jbo.domain.Number getObjectVersionNumber() {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
    }

    /**Gets the attribute value for Tag
     */
    public String getTag() {
        return (String)getAttributeInternal(TAG);
    }

    /**Sets <code>value</code> as the attribute value for Tag
     */
    public void setTag(String value) {
        setAttributeInternal(TAG, value);
    }

    /**Gets the attribute value for Required
     */
    public String getRequired() {
        return (String)getAttributeInternal(REQUIRED);
    }

    /**Sets <code>value</code> as the attribute value for Required
     */
    public void setRequired(String value) {
        setAttributeInternal(REQUIRED, value);
    }

    /**Gets the attribute value for LookupTypeId
     */
    public Long getLookupTypeId() {
        return (Long)getAttributeInternal(LOOKUPTYPEID);
    }

    /**Sets <code>value</code> as the attribute value for LookupTypeId
     */
    public void setLookupTypeId(Long value) {
        setAttributeInternal(LOOKUPTYPEID, value);
    }

    /**Gets the attribute value for LookupValueId
     */
    public Long getLookupValueId() {
        return (Long)getAttributeInternal(LOOKUPVALUEID);
    }

    /**Sets <code>value</code> as the attribute value for LookupValueId
     */
    public void setLookupValueId(Long value) {
        setAttributeInternal(LOOKUPVALUEID, value);
    }

    /**Gets the attribute value for LookupType
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as the attribute value for LookupType
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**getAttrInvokeAccessor: dispatches to the typed getter of the attribute.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Maps a framework index to its enum constant. For example, index 16 selects
        // staticValues()[16], LookupValueId, and returns getLookupValueId(). A negative index, or
        // one of 20 or more, skips the enum and is handled by the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index,
                                           attrDef);
    }

    /**setAttrInvokeAccessor: dispatches to the typed setter of the attribute.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Applies the same range rule as getAttrInvokeAccessor, so index 2 calls setDescription
        // with the value cast to String.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning here keeps the superclass from also handling an index that the enum has
            // already handled.
            return;
        }
        super.setAttrInvokeAccessor(index,
                                    value,
                                    attrDef);
    }

    /**Gets the association accessor <i>LookupTypeEO</i>.
     */
    public LookupTypeEOImpl getLookupTypeEO() {
        // Returns the associated LookupTypeEO row from its association slot, so navigation to the
        // parent type goes through the framework's association handling.
        return (LookupTypeEOImpl)getAttributeInternal(LOOKUPTYPEEO);
    }

    /**Sets <code>value</code> as the association accessor <i>LookupTypeEO</i>.
     */
    public void setLookupTypeEO(LookupTypeEOImpl value) {
        setAttributeInternal(LOOKUPTYPEEO, value);
    }

    /**Gets the association accessor <i>MLS_TL_ENTITIES</i> as a RowIterator.
     */
    public RowIterator getMLS_TL_ENTITIES() {
        // Exposes the translation rows as a RowIterator. The class has no typed setter for it;
        // writes go only through the enum's put.
        return (RowIterator)getAttributeInternal(MLS_TL_ENTITIES);
    }

    /**@return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Long lookupValueId) {
        // Builds a key from LookupValueId alone, the same attribute that create fills from the
        // sequence. Passing null yields a key whose only part is null.
        return new Key(new Object[] { lookupValueId });
    }

    /**
     * Pick up the LookupValueId from the sequence of rtc_lookup_values_b_s1.
     * @param attributeList
     */
    protected void create(AttributeList attributeList) {
        // super.create runs first so the supplied attribute list and defaults are applied. The id
        // assigned after it then overrides any LookupValueId that came in the list.
        super.create(attributeList);
        // Reads the named database sequence through the current DB transaction. Each call to
        // create uses one sequence number, even if the row is later removed before commit.
        SequenceImpl sequenceImpl = new SequenceImpl("RTC_LOOKUP_VALUES_B_S1", getDBTransaction());
        // getSequenceNumber returns an ADF domain Number. longValue narrows it to a primitive
        // long, which is autoboxed to the Long that setLookupValueId expects.
        setLookupValueId(sequenceImpl.getSequenceNumber().longValue());
    }

    /**
     * Overridden to invoke the default doDML.
     * @param operation
     * @param e
     */
    protected void doDML(int operation, TransactionEvent e) {
        // Delegates every insert, update and delete to the superclass unchanged, so DML behavior
        // is exactly that of RetailEntityImpl.
        super.doDML(operation, e);
    }
}
