/*
 * Getter and setter contract for one facet attribute value held in a facet session. Each value is
 * keyed by its session id and its own id, and is tied to its attribute configuration. It may name
 * a parent value, which lets values form a tree. Selected and disabled are Boolean objects, so
 * they can be null as well as true or false.
 */
package oracle.retail.apps.framework.facetedfilter.model;

public interface SessionFacetAttributeValue  {
    String getSessionId();

    void setSessionId(String sessionId);

    Long getSessionFacetAttributeValueId();

    void setSessionFacetAttributeValueId(Long sessionFacetAttributeValueId);

    Long getFacetAttributeConfigId();

    void setFacetAttributeConfigId(Long facetAttributeConfigId);

    String getValue();

    void setValue(String value);

    String getValueDesc();

    void setValueDesc(String valueDesc);

    Boolean getSelected();

    void setSelected(Boolean selected);

    Boolean getDisabled();

    void setDisabled(Boolean disabled);

    Long getParentSessionFacetAttributeValueId();

    void setParentSessionFacetAttributeValueId(Long parentSessionFacetAttributeValueId);

    /**
     * First of ten generic text slots, numbered 01 to 10; this interface gives them no fixed
     * meaning.
     */
    String getAttrVarchar01();

    void setAttrVarchar01(String attrVarchar01);

    String getAttrVarchar02();

    void setAttrVarchar02(String attrVarchar02);

    String getAttrVarchar03();

    void setAttrVarchar03(String attrVarchar03);

    String getAttrVarchar04();

    void setAttrVarchar04(String attrVarchar04);

    String getAttrVarchar05();

    void setAttrVarchar05(String attrVarchar05);

    String getAttrVarchar06();

    void setAttrVarchar06(String attrVarchar06);

    String getAttrVarchar07();

    void setAttrVarchar07(String attrVarchar07);

    String getAttrVarchar08();

    void setAttrVarchar08(String attrVarchar08);

    String getAttrVarchar09();

    void setAttrVarchar09(String attrVarchar09);

    String getAttrVarchar10();

    void setAttrVarchar10(String attrVarchar10);
}
