package oracle.retail.apps.framework.facetedfilter.session.model.entity;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

/**
 * One row per facet attribute value held for a session, keyed by SessionFacetAttributeValueId
 * alone, with a self-reference through ParentSessionFacetAttributeValueId.
 */
public class SessionFacetAttribValueEOImpl extends RetailEntityImpl {
    /**
     * Cached on first call to getDefinitionObject and shared by every instance in the class
     * loader.
     */
    private static SessionFacetAttribValueEODefImpl mDefinitionObject;

    /**
     * Maps each attribute slot to its typed getter and setter; the declaration order of the
     * constants is the attribute index order, so reordering or inserting one shifts every index
     * constant below.
     */
    public static enum AttributesEnum {
        SessionId {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getSessionId();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    // The cast throws ClassCastException when a non-String value is passed in
                    // through the generic accessor path.
                    obj.setSessionId((String)value);
                }
        }
        , SessionFacetAttributeValueId {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getSessionFacetAttributeValueId();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    // Only Long is accepted here; an Integer or other Number fails the cast
                    // instead of being widened.
                    obj.setSessionFacetAttributeValueId((Long)value);
                }
        }
        , FacetAttributeConfigId {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getFacetAttributeConfigId();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setFacetAttributeConfigId((Long)value);
                }
        }
        , Value {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getValue();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setValue((String)value);
                }
        }
        , ValueDesc {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getValueDesc();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setValueDesc((String)value);
                }
        }
        , Selected {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getSelected();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setSelected((String)value);
                }
        }
        , Disabled {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getDisabled();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setDisabled((String)value);
                }
        }
        , ParentSessionFacetAttributeValueId {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getParentSessionFacetAttributeValueId();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setParentSessionFacetAttributeValueId((Long)value);
                }
        }
        , AttrVarchar01 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar01();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar01((String)value);
                }
        }
        , AttrVarchar02 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar02();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar02((String)value);
                }
        }
        , AttrVarchar03 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar03();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar03((String)value);
                }
        }
        , AttrVarchar04 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar04();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar04((String)value);
                }
        }
        , AttrVarchar05 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar05();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar05((String)value);
                }
        }
        , AttrVarchar06 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar06();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar06((String)value);
                }
        }
        , AttrVarchar07 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar07();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar07((String)value);
                }
        }
        , AttrVarchar08 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar08();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar08((String)value);
                }
        }
        , AttrVarchar09 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar09();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar09((String)value);
                }
        }
        , AttrVarchar10 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getAttrVarchar10();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setAttrVarchar10((String)value);
                }
        }
        , SessionIdSessionFacetAttribValueEO1 {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getSessionIdSessionFacetAttribValueEO1();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    // No typed setter exists for the row set side, so the value is written
                    // straight to the attribute slot.
                    obj.setAttributeInternal(index(), value);
                }
        }
        , SessionIdSessionFacetAttribValueEO {
                public Object get(SessionFacetAttribValueEOImpl obj) {
                    return obj.getSessionIdSessionFacetAttribValueEO();
                }

                public void put(SessionFacetAttribValueEOImpl obj,
                                Object value) {
                    obj.setSessionIdSessionFacetAttribValueEO((SessionFacetAttribValueEOImpl)value);
                }
        }
        /**
         * The trailing semicolon closes the constant list so the abstract methods and static
         * members below can follow.
         */
        ;

        public abstract Object get(SessionFacetAttribValueEOImpl object);
        public abstract void put(SessionFacetAttribValueEOImpl object,
                                 Object value);
        /**
         * Index equals position in the enum because firstIndex is zero; for example Value, the
         * fourth constant, gets index 3.
         */
        public int index() {
            return firstIndex() + ordinal();
        }

        /**
         * Zero means no attributes come before these; raising it would shift every index constant
         * and the range checks in both invoke accessors together.
         */
        public static int firstIndex() {
            return 0;
        }

        /**
         * With firstIndex 0 and twenty constants this returns 20, the exclusive upper bound used
         * by the invoke accessors.
         */
        public static int count() {
            return firstIndex() + staticValues().length;
        }

        /**
         * Caches values() because each values() call returns a new array copy; the unsynchronized
         * check may copy twice under contention, which is harmless since both copies are equal.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }

        private static AttributesEnum[] vals = null;
        /**
         * This empty declaration has no effect.
         */
        ;
    };

    /**
     * These constants are fixed once at class load from enum positions and must stay in step with
     * the enum order.
     */
    public static final int SESSIONID =
        AttributesEnum.SessionId.index();
    public static final int SESSIONFACETATTRIBUTEVALUEID =
        AttributesEnum.SessionFacetAttributeValueId.index();
    public static final int FACETATTRIBUTECONFIGID =
        AttributesEnum.FacetAttributeConfigId.index();
    public static final int VALUE =
        AttributesEnum.Value.index();
    public static final int VALUEDESC =
        AttributesEnum.ValueDesc.index();
    public static final int SELECTED =
        AttributesEnum.Selected.index();
    public static final int DISABLED =
        AttributesEnum.Disabled.index();
    public static final int PARENTSESSIONFACETATTRIBUTEVALUEID =
        AttributesEnum.ParentSessionFacetAttributeValueId.index();
    public static final int ATTRVARCHAR01 =
        AttributesEnum.AttrVarchar01.index();
    public static final int ATTRVARCHAR02 =
        AttributesEnum.AttrVarchar02.index();
    public static final int ATTRVARCHAR03 =
        AttributesEnum.AttrVarchar03.index();
    public static final int ATTRVARCHAR04 =
        AttributesEnum.AttrVarchar04.index();
    public static final int ATTRVARCHAR05 =
        AttributesEnum.AttrVarchar05.index();
    public static final int ATTRVARCHAR06 =
        AttributesEnum.AttrVarchar06.index();
    public static final int ATTRVARCHAR07 =
        AttributesEnum.AttrVarchar07.index();
    public static final int ATTRVARCHAR08 =
        AttributesEnum.AttrVarchar08.index();
    public static final int ATTRVARCHAR09 =
        AttributesEnum.AttrVarchar09.index();
    public static final int ATTRVARCHAR10 =
        AttributesEnum.AttrVarchar10.index();
    /**
     * Index 18, the second-to-last slot, taken by the row set accessor rather than a stored
     * column.
     */
    public static final int SESSIONIDSESSIONFACETATTRIBVALUEEO1 =
        AttributesEnum.SessionIdSessionFacetAttribValueEO1.index();
    /**
     * Index 19, the last slot, which count treats as the final one handled by this class.
     */
    public static final int SESSIONIDSESSIONFACETATTRIBVALUEEO =
        AttributesEnum.SessionIdSessionFacetAttribValueEO.index();

    /**
     * This is the default constructor (do not remove).
     */
    public SessionFacetAttribValueEOImpl() {
    }

    /**
     * Gets the attribute value for the calculated attribute SessionId.
     */
    public String getSessionId() {
        return (String)getAttributeInternal(SESSIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SessionId.
     */
    public void setSessionId(String value) {
        setAttributeInternal(SESSIONID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SessionFacetAttributeValueId.
     */
    public Long getSessionFacetAttributeValueId() {
        return (Long)getAttributeInternal(SESSIONFACETATTRIBUTEVALUEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SessionFacetAttributeValueId.
     */
    public void setSessionFacetAttributeValueId(Long value) {
        setAttributeInternal(SESSIONFACETATTRIBUTEVALUEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FacetAttributeConfigId.
     */
    public Long getFacetAttributeConfigId() {
        return (Long)getAttributeInternal(FACETATTRIBUTECONFIGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute FacetAttributeConfigId.
     */
    public void setFacetAttributeConfigId(Long value) {
        setAttributeInternal(FACETATTRIBUTECONFIGID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Value.
     */
    public String getValue() {
        return (String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Value.
     */
    public void setValue(String value) {
        setAttributeInternal(VALUE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ValueDesc.
     */
    public String getValueDesc() {
        return (String)getAttributeInternal(VALUEDESC);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ValueDesc.
     */
    public void setValueDesc(String value) {
        setAttributeInternal(VALUEDESC, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Selected.
     */
    public String getSelected() {
        return (String)getAttributeInternal(SELECTED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Selected.
     */
    public void setSelected(String value) {
        setAttributeInternal(SELECTED, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Disabled.
     */
    public String getDisabled() {
        return (String)getAttributeInternal(DISABLED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Disabled.
     */
    public void setDisabled(String value) {
        setAttributeInternal(DISABLED, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentSessionFacetAttributeValueId.
     */
    public Long getParentSessionFacetAttributeValueId() {
        return (Long)getAttributeInternal(PARENTSESSIONFACETATTRIBUTEVALUEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentSessionFacetAttributeValueId.
     */
    public void setParentSessionFacetAttributeValueId(Long value) {
        setAttributeInternal(PARENTSESSIONFACETATTRIBUTEVALUEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar01.
     */
    public String getAttrVarchar01() {
        return (String)getAttributeInternal(ATTRVARCHAR01);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar01.
     */
    public void setAttrVarchar01(String value) {
        setAttributeInternal(ATTRVARCHAR01, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar02.
     */
    public String getAttrVarchar02() {
        return (String)getAttributeInternal(ATTRVARCHAR02);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar02.
     */
    public void setAttrVarchar02(String value) {
        setAttributeInternal(ATTRVARCHAR02, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar03.
     */
    public String getAttrVarchar03() {
        return (String)getAttributeInternal(ATTRVARCHAR03);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar03.
     */
    public void setAttrVarchar03(String value) {
        setAttributeInternal(ATTRVARCHAR03, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar04.
     */
    public String getAttrVarchar04() {
        return (String)getAttributeInternal(ATTRVARCHAR04);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar04.
     */
    public void setAttrVarchar04(String value) {
        setAttributeInternal(ATTRVARCHAR04, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar05.
     */
    public String getAttrVarchar05() {
        return (String)getAttributeInternal(ATTRVARCHAR05);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar05.
     */
    public void setAttrVarchar05(String value) {
        setAttributeInternal(ATTRVARCHAR05, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar06.
     */
    public String getAttrVarchar06() {
        return (String)getAttributeInternal(ATTRVARCHAR06);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar06.
     */
    public void setAttrVarchar06(String value) {
        setAttributeInternal(ATTRVARCHAR06, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar07.
     */
    public String getAttrVarchar07() {
        return (String)getAttributeInternal(ATTRVARCHAR07);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar07.
     */
    public void setAttrVarchar07(String value) {
        setAttributeInternal(ATTRVARCHAR07, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar08.
     */
    public String getAttrVarchar08() {
        return (String)getAttributeInternal(ATTRVARCHAR08);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar08.
     */
    public void setAttrVarchar08(String value) {
        setAttributeInternal(ATTRVARCHAR08, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar09.
     */
    public String getAttrVarchar09() {
        return (String)getAttributeInternal(ATTRVARCHAR09);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar09.
     */
    public void setAttrVarchar09(String value) {
        setAttributeInternal(ATTRVARCHAR09, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AttrVarchar10.
     */
    public String getAttrVarchar10() {
        return (String)getAttributeInternal(ATTRVARCHAR10);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AttrVarchar10.
     */
    public void setAttrVarchar10(String value) {
        setAttributeInternal(ATTRVARCHAR10, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only indexes in the range 0 to 19 are routed through the enum; any other index goes to
        // the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Subtracting firstIndex turns the attribute index back into an array position; with
            // firstIndex 0 the two are equal.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Same range check as the getter, so an index of 20 or more falls through to the
        // superclass setter.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Returns the rows that point back to this row through the self-association, as an iterator
     * rather than a single entity.
     */
    public RowIterator getSessionIdSessionFacetAttribValueEO1() {
        return (RowIterator)getAttributeInternal(SESSIONIDSESSIONFACETATTRIBVALUEEO1);
    }

    public SessionFacetAttribValueEOImpl getSessionIdSessionFacetAttribValueEO() {
        return (SessionFacetAttribValueEOImpl)getAttributeInternal(SESSIONIDSESSIONFACETATTRIBVALUEEO);
    }

    /**
     * Assigning the related row goes through the association attribute, not through
     * ParentSessionFacetAttributeValueId directly.
     */
    public void setSessionIdSessionFacetAttribValueEO(SessionFacetAttribValueEOImpl value) {
        setAttributeInternal(SESSIONIDSESSIONFACETATTRIBVALUEEO, value);
    }

    /**
     * @param sessionFacetAttributeValueId key constituent
     */
    public static Key createPrimaryKey(Long sessionFacetAttributeValueId) {
        // The key has a single part, so SessionId is not part of row identity; a null id gives a
        // key holding null.
        return new Key(new Object[] { sessionFacetAttributeValueId });
    }

    /**
     * getDefinitionObject - generated method. Do not modify.
     */
    public synchronized static EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            // The lookup is by the fully qualified entity name; the cast fails if the registered
            // definition is not of this class.
            mDefinitionObject =
                    (SessionFacetAttribValueEODefImpl)EntityDefImpl.findDefObject("oracle.retail.apps.framework.facetedfilter.session.model.entity.SessionFacetAttribValueEO");
        }
        return mDefinitionObject;
    }

    /**
     * @param attributeList - Collection of AttributeDef TransientExpressions
     * call Domain create method for any created attributes
     */
    protected void create(AttributeList attributeList) {
        // Only delegates; per-attribute create logic would go after this call, once base
        // initialisation has run.
        super.create(attributeList);
    }

    /**
     * remove - performs chaining for all 1-1 and M-1 compositions when removing
     * an instance of an entity containing one of the following associations:
     * ([1-1-Options]SessionIdSessionFacetAttribValueEO, [1-M-Options]SessionIdSessionFacetAttribValueEO1)
     * Custom code may be added here.
     */
    public void remove() {
        // Removal is delegated unchanged, so any cascading across the self-association is left to
        // the base entity.
        super.remove();
    }

    /**
     * lock - performs chaining for all 1-1 and M-1 compositions when locking an
     * instance of an entity containing one of the following associations:
     * ([1-1-Options]SessionIdSessionFacetAttribValueEO, [1-M-Options]SessionIdSessionFacetAttribValueEO1)
     */
    public void lock() {
        // Locking is delegated unchanged; no related rows are locked here.
        super.lock();
    }

    /**
     * doDML: generated - Do not modify.
     */
    protected void doDML(int operation, TransactionEvent e) {
        // All insert, update and delete work for the row is left to the superclass for every
        // operation code.
        super.doDML(operation, e);
    }

}
