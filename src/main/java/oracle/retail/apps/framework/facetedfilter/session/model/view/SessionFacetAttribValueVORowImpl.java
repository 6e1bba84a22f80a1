package oracle.retail.apps.framework.facetedfilter.session.model.view;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewRowImpl;
import oracle.retail.apps.framework.facetedfilter.model.SessionFacetAttributeValue;

/**
 * View row for one session facet attribute value. The Selected and Disabled Boolean attributes are
 * views of the SelectedInd and DisabledInd string flags.
 */
public class SessionFacetAttribValueVORowImpl extends RetailViewRowImpl
  implements SessionFacetAttributeValue {

  /**
   * This is the default constructor (do not remove).
   */
  public SessionFacetAttribValueVORowImpl() {
  }

  private static final ADFLogger LOGGER =
    ADFLogger.createADFLogger(SessionFacetAttribValueVORowImpl.class);

  /**
   * The declaration order of these constants sets each attribute's index (FIRST_INDEX + ordinal),
   * which must line up with the attribute order in the view object definition. Reordering or
   * inserting a constant shifts every index after it.
   */
  public enum AttributesEnum {
    SessionId {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getSessionId();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setSessionId((String) value);
      }
    },
    SessionFacetAttributeValueId {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getSessionFacetAttributeValueId();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setSessionFacetAttributeValueId((Long) value);
      }
    },
    FacetAttributeConfigId {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getFacetAttributeConfigId();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setFacetAttributeConfigId((Long) value);
      }
    },
    Value {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getValue();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setValue((String) value);
      }
    },
    ValueDesc {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getValueDesc();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setValueDesc((String) value);
      }
    },
    SelectedInd {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getSelectedInd();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setSelectedInd((String) value);
      }
    },
    DisabledInd {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getDisabledInd();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setDisabledInd((String) value);
      }
    },
    Selected {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getSelected();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setSelected((Boolean) value);
      }
    },
    Disabled {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getDisabled();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setDisabled((Boolean) value);
      }
    },
    ParentSessionFacetAttributeValueId {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getParentSessionFacetAttributeValueId();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setParentSessionFacetAttributeValueId((Long) value);
      }
    },
    AttrVarchar01 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar01();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar01((String) value);
      }
    },
    AttrVarchar02 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar02();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar02((String) value);
      }
    },
    AttrVarchar03 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar03();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar03((String) value);
      }
    },
    AttrVarchar04 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar04();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar04((String) value);
      }
    },
    AttrVarchar05 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar05();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar05((String) value);
      }
    },
    AttrVarchar06 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar06();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar06((String) value);
      }
    },
    AttrVarchar07 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar07();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar07((String) value);
      }
    },
    AttrVarchar08 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar08();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar08((String) value);
      }
    },
    AttrVarchar09 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar09();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar09((String) value);
      }
    },
    AttrVarchar10 {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getAttrVarchar10();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttrVarchar10((String) value);
      }
    },
    /**
     * The view link accessor has no typed setter, so put writes through setAttributeInternal with
     * this constant's own index.
     */
    SessionIdSessionFacetAttribValueVO {
      public Object get(SessionFacetAttribValueVORowImpl obj) {
        return obj.getSessionIdSessionFacetAttribValueVO();
      }

      public void put(SessionFacetAttribValueVORowImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    };

    /**
     * Filled lazily from values() so that each lookup does not clone the enum array. Two threads
     * that race here just assign equal arrays.
     */
    private static AttributesEnum[] vals = null;
    private static final int FIRST_INDEX = 0;

    public abstract Object get(SessionFacetAttribValueVORowImpl object);
    public abstract void put(SessionFacetAttribValueVORowImpl object, Object value);

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static int firstIndex() {
      return FIRST_INDEX;
    }

    /**
     * With FIRST_INDEX 0 and 21 constants this is 21, so valid indexes run from 0 to 20.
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
   * Computed once from the enum when the class loads. For example, SESSIONID is 0 and
   * SESSIONIDSESSIONFACETATTRIBVALUEVO is 20.
   */
  public static final int SESSIONID = AttributesEnum.SessionId.index();
  public static final int SESSIONFACETATTRIBUTEVALUEID = AttributesEnum.SessionFacetAttributeValueId.index();
  public static final int FACETATTRIBUTECONFIGID = AttributesEnum.FacetAttributeConfigId.index();
  public static final int VALUE = AttributesEnum.Value.index();
  public static final int VALUEDESC = AttributesEnum.ValueDesc.index();
  public static final int SELECTEDIND = AttributesEnum.SelectedInd.index();
  public static final int DISABLEDIND = AttributesEnum.DisabledInd.index();
  public static final int SELECTED = AttributesEnum.Selected.index();
  public static final int DISABLED = AttributesEnum.Disabled.index();
  public static final int PARENTSESSIONFACETATTRIBUTEVALUEID =
    AttributesEnum.ParentSessionFacetAttributeValueId.index();
  public static final int ATTRVARCHAR01 = AttributesEnum.AttrVarchar01.index();
  public static final int ATTRVARCHAR02 = AttributesEnum.AttrVarchar02.index();
  public static final int ATTRVARCHAR03 = AttributesEnum.AttrVarchar03.index();
  public static final int ATTRVARCHAR04 = AttributesEnum.AttrVarchar04.index();
  public static final int ATTRVARCHAR05 = AttributesEnum.AttrVarchar05.index();
  public static final int ATTRVARCHAR06 = AttributesEnum.AttrVarchar06.index();
  public static final int ATTRVARCHAR07 = AttributesEnum.AttrVarchar07.index();
  public static final int ATTRVARCHAR08 = AttributesEnum.AttrVarchar08.index();
  public static final int ATTRVARCHAR09 = AttributesEnum.AttrVarchar09.index();
  public static final int ATTRVARCHAR10 = AttributesEnum.AttrVarchar10.index();
  public static final int SESSIONIDSESSIONFACETATTRIBVALUEVO =
    AttributesEnum.SessionIdSessionFacetAttribValueVO.index();

  /**
   * Gets the associated entity SessionFacetAttribValueEO.
   */
  public EntityImpl getSessionFacetAttribValueEO() {
    // Index 0 refers to the first entity usage of the view object.
    return getEntity(0);
  }

  /**
   * Gets the attribute value for the attribute SessionId.
   */
  @Override
  public String getSessionId() {
    return (String) getAttributeInternal(SESSIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SessionId.
   */
  @Override
  public void setSessionId(String value) {
    setAttributeInternal(SESSIONID, value);
  }

  /**
   * Gets the attribute value for the attribute SessionFacetAttributeValueId.
   */
  @Override
  public Long getSessionFacetAttributeValueId() {
    return (Long) getAttributeInternal(SESSIONFACETATTRIBUTEVALUEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SessionFacetAttributeValueId.
   */
  @Override
  public void setSessionFacetAttributeValueId(Long value) {
    setAttributeInternal(SESSIONFACETATTRIBUTEVALUEID, value);
  }

  /**
   * Gets the attribute value for the attribute FacetAttributeConfigId.
   */
  @Override
  public Long getFacetAttributeConfigId() {
    return (Long) getAttributeInternal(FACETATTRIBUTECONFIGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FacetAttributeConfigId.
   */
  @Override
  public void setFacetAttributeConfigId(Long value) {
    setAttributeInternal(FACETATTRIBUTECONFIGID, value);
  }

  /**
   * Gets the attribute value for the attribute Value.
   */
  @Override
  public String getValue() {
    return (String) getAttributeInternal(VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Value.
   */
  @Override
  public void setValue(String value) {
    setAttributeInternal(VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute ValueDesc.
   */
  @Override
  public String getValueDesc() {
    return (String) getAttributeInternal(VALUEDESC);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ValueDesc.
   */
  @Override
  public void setValueDesc(String value) {
    setAttributeInternal(VALUEDESC, value);
  }

  /**
   * Gets the attribute value for the attribute ParentSessionFacetAttributeValueId.
   */
  @Override
  public Long getParentSessionFacetAttributeValueId() {
    return (Long) getAttributeInternal(PARENTSESSIONFACETATTRIBUTEVALUEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ParentSessionFacetAttributeValueId.
   */
  @Override
  public void setParentSessionFacetAttributeValueId(Long value) {
    setAttributeInternal(PARENTSESSIONFACETATTRIBUTEVALUEID, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar01.
   */
  @Override
  public String getAttrVarchar01() {
    return (String) getAttributeInternal(ATTRVARCHAR01);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar01.
   */
  @Override
  public void setAttrVarchar01(String value) {
    setAttributeInternal(ATTRVARCHAR01, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar02.
   */
  @Override
  public String getAttrVarchar02() {
    return (String) getAttributeInternal(ATTRVARCHAR02);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar02.
   */
  @Override
  public void setAttrVarchar02(String value) {
    setAttributeInternal(ATTRVARCHAR02, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar03.
   */
  @Override
  public String getAttrVarchar03() {
    return (String) getAttributeInternal(ATTRVARCHAR03);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar03.
   */
  @Override
  public void setAttrVarchar03(String value) {
    setAttributeInternal(ATTRVARCHAR03, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar04.
   */
  @Override
  public String getAttrVarchar04() {
    return (String) getAttributeInternal(ATTRVARCHAR04);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar04.
   */
  @Override
  public void setAttrVarchar04(String value) {
    setAttributeInternal(ATTRVARCHAR04, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar05.
   */
  @Override
  public String getAttrVarchar05() {
    return (String) getAttributeInternal(ATTRVARCHAR05);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar05.
   */
  @Override
  public void setAttrVarchar05(String value) {
    setAttributeInternal(ATTRVARCHAR05, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar06.
   */
  @Override
  public String getAttrVarchar06() {
    return (String) getAttributeInternal(ATTRVARCHAR06);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar06.
   */
  @Override
  public void setAttrVarchar06(String value) {
    setAttributeInternal(ATTRVARCHAR06, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar07.
   */
  @Override
  public String getAttrVarchar07() {
    return (String) getAttributeInternal(ATTRVARCHAR07);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar07.
   */
  @Override
  public void setAttrVarchar07(String value) {
    setAttributeInternal(ATTRVARCHAR07, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar08.
   */
  @Override
  public String getAttrVarchar08() {
    return (String) getAttributeInternal(ATTRVARCHAR08);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar08.
   */
  @Override
  public void setAttrVarchar08(String value) {
    setAttributeInternal(ATTRVARCHAR08, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar09.
   */
  @Override
  public String getAttrVarchar09() {
    return (String) getAttributeInternal(ATTRVARCHAR09);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar09.
   */
  @Override
  public void setAttrVarchar09(String value) {
    setAttributeInternal(ATTRVARCHAR09, value);
  }

  /**
   * Gets the attribute value for the attribute AttrVarchar10.
   */
  @Override
  public String getAttrVarchar10() {
    return (String) getAttributeInternal(ATTRVARCHAR10);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute AttrVarchar10.
   */
  @Override
  public void setAttrVarchar10(String value) {
    setAttributeInternal(ATTRVARCHAR10, value);
  }

  /**
   * Stored as a string flag. getSelected treats only "Y", in any case, as true.
   */
  public String getSelectedInd() {
    return (String) getAttributeInternal(SELECTEDIND);
  }

  public void setSelectedInd(String value) {
    // The message is built only when fine logging is enabled, which avoids the format call and the
    // three attribute reads otherwise.
    if (LOGGER.isFine()) {
      LOGGER.fine(String.format("Session facet attrib value SELECTED Indicator set to '%s' for value desc '%s',  value '%s', session '%s'",
                                value, getValueDesc(), getValue(), getSessionId()));
    }
    setAttributeInternal(SELECTEDIND, value);
  }

  public String getDisabledInd() {
    return (String) getAttributeInternal(DISABLEDIND);
  }

  public void setDisabledInd(String value) {
    if (LOGGER.isFine()) {
      LOGGER.fine(String.format("Session facet attrib value DISABLED Indicator set to '%s' for value desc '%s',  value '%s', session '%s'",
                                value, getValueDesc(), getValue(), getSessionId()));
    }
    setAttributeInternal(DISABLEDIND, value);
  }

  @Override
  public Boolean getSelected() {
    // A null or any value other than "Y"/"y" reads as false, so this never returns null.
    return "Y".equalsIgnoreCase(getSelectedInd());
  }

  @Override
  public void setSelected(Boolean value) {
    // Null and FALSE are both stored as "N", so a null passed in cannot be told apart from an
    // explicit false afterwards.
    setSelectedInd(Boolean.TRUE.equals(value) ? "Y" : "N");
  }

  @Override
  public Boolean getDisabled() {
    // Like getSelected: only "Y", in any case, counts as disabled, and null reads as false.
    return "Y".equalsIgnoreCase(getDisabledInd());
  }

  @Override
  public void setDisabled(Boolean value) {
    // Writes through setDisabledInd so the change is logged. Null is stored as "N".
    setDisabledInd(Boolean.TRUE.equals(value) ? "Y" : "N");
  }

  /**
   * @return the associated RowIterator using master-detail link SessionIdSessionFacetAttribValueVO.
   */
  public RowIterator getSessionIdSessionFacetAttribValueVO() {
    return (RowIterator) getAttributeInternal(SESSIONIDSESSIONFACETATTRIBVALUEVO);
  }

  /**
   * Routes attribute reads for known indexes to the typed getters.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indexes in the range [firstIndex, count) go to the enum's typed getters. Any other index
    // falls through to the framework's default handling.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * Routes attribute writes for known indexes to the typed setters.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Known indexes go to the typed setters, so writes to Selected and Disabled become "Y" or "N"
    // in the indicator attributes. The return stops a second write through super.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
}
