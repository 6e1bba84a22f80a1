package oracle.retail.apps.framework.facetedfilter.session.model.view;

import java.sql.Date;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewRowImpl;
import oracle.retail.apps.framework.facetedfilter.model.SessionFacetQuery;

/**
 * View row over one entity; each attribute of SessionFacetQuery is reached by its position in
 * AttributesEnum, so the declaration order of the enum fixes the attribute indexes.
 */
public class SessionFacetQueryVORowImpl extends RetailViewRowImpl implements SessionFacetQuery {

    /**
     * One constant per attribute, in index order; inserting, removing or reordering a constant
     * shifts every index after it, so the order has to match the attribute order of the view
     * definition.
     */
    public enum AttributesEnum {
        SessionId {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getSessionId(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setSessionId((String)value); }
        }
        ,
        FacetQueryConfigId {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getFacetQueryConfigId(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setFacetQueryConfigId((Long)value); }
        }
        ,
        CreatedBy {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getCreatedBy(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setCreatedBy((String)value); }
        }
        ,
        UpdatedBy {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getUpdatedBy(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setUpdatedBy((String)value); }
        }
        ,
        CreatedDate {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getCreatedDate(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setCreatedDate((Date)value); }
        }
        ,
        UpdatedDate {
            public Object get(SessionFacetQueryVORowImpl obj) { return obj.getUpdatedDate(); }
            public void put(SessionFacetQueryVORowImpl obj, Object value) { obj.setUpdatedDate((Date)value); }
        }
        ;
        /**
         * Cached copy of values(), filled on first use so dispatch does not clone the array on
         * every call; a race only builds the same array twice.
         */
        private static SessionFacetQueryVORowImpl.AttributesEnum[] vals = null;
        private static final int FIRST_INDEX = 0;

        public abstract Object get(SessionFacetQueryVORowImpl object);

        public abstract void put(SessionFacetQueryVORowImpl object, Object value);

        /**
         * Index is the base plus the ordinal, e.g. CreatedBy is 0 + 2 = 2.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return FIRST_INDEX;
        }

        /**
         * One past the last index: 0 + 6 = 6 here, used as the exclusive upper bound in the
         * dispatch checks.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static SessionFacetQueryVORowImpl.AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = SessionFacetQueryVORowImpl.AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Index constants read by the typed getters and setters; they are computed once when the class
     * loads.
     */
    public static final int SESSIONID = AttributesEnum.SessionId.index();
    public static final int FACETQUERYCONFIGID = AttributesEnum.FacetQueryConfigId.index();
    public static final int CREATEDBY = AttributesEnum.CreatedBy.index();
    public static final int UPDATEDBY = AttributesEnum.UpdatedBy.index();
    public static final int CREATEDDATE = AttributesEnum.CreatedDate.index();
    public static final int UPDATEDDATE = AttributesEnum.UpdatedDate.index();

    public EntityImpl getSessionFacetQueryEO() {
        // The row has a single entity usage, at position 0.
        return getEntity(0);
    }

    /**
     * Gets the attribute value for SESSION_ID using the alias name SessionId.
     * @return the SESSION_ID
     */
    public String getSessionId() {
        return (String)getAttributeInternal(SESSIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SESSION_ID using the alias name SessionId.
     * @param value value to set the SESSION_ID
     */
    public void setSessionId(String value) {
        setAttributeInternal(SESSIONID, value);
    }

    /**
     * Gets the attribute value for FACET_QUERY_CONFIG_ID using the alias name FacetQueryConfigId.
     * @return the FACET_QUERY_CONFIG_ID
     */
    public Long getFacetQueryConfigId() {
        return (Long)getAttributeInternal(FACETQUERYCONFIGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FACET_QUERY_CONFIG_ID using the alias name FacetQueryConfigId.
     * @param value value to set the FACET_QUERY_CONFIG_ID
     */
    public void setFacetQueryConfigId(Long value) {
        setAttributeInternal(FACETQUERYCONFIGID, value);
    }

    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
     * @return the CREATED_BY
     */
    public String getCreatedBy() {
        return (String)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATED_BY using the alias name CreatedBy.
     * @param value value to set the CREATED_BY
     */
    public void setCreatedBy(String value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for UPDATED_BY using the alias name UpdatedBy.
     * @return the UPDATED_BY
     */
    public String getUpdatedBy() {
        return (String)getAttributeInternal(UPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for UPDATED_BY using the alias name UpdatedBy.
     * @param value value to set the UPDATED_BY
     */
    public void setUpdatedBy(String value) {
        setAttributeInternal(UPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATED_DATE using the alias name CreatedDate.
     * @return the CREATED_DATE
     */
    public Date getCreatedDate() {
        return (Date)getAttributeInternal(CREATEDDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATED_DATE using the alias name CreatedDate.
     * @param value value to set the CREATED_DATE
     */
    public void setCreatedDate(Date value) {
        setAttributeInternal(CREATEDDATE, value);
    }

    /**
     * Gets the attribute value for UPDATED_DATE using the alias name UpdatedDate.
     * @return the UPDATED_DATE
     */
    public Date getUpdatedDate() {
        return (Date)getAttributeInternal(UPDATEDDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for UPDATED_DATE using the alias name UpdatedDate.
     * @param value value to set the UPDATED_DATE
     */
    public void setUpdatedDate(Date value) {
        setAttributeInternal(UPDATEDDATE, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the accessor of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes from firstIndex() up to, but not including, count() go to this row's own typed
        // accessors; any other index is passed to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the mutator of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Same range check as the getter; a value of the wrong type for the attribute fails with
        // ClassCastException in the enum's put.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
