/*
 * Read-only view of one attribute's facet configuration. It links back to its owning query
 * configuration through getFacetQueryConfigId.
 */
package oracle.retail.apps.framework.facetedfilter.model;

public interface FacetAttributeConfig {
    
    Long getFacetAttributeConfigId();

    String getAttributeName();

    Long getSeqName();

    Long getFacetQueryConfigId();

    String getMeaning();

    String getDescription();
}
