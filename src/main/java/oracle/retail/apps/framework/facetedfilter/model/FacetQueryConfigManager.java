/*
 * Looks up a facet query configuration and its attribute configurations by query name. A single
 * attribute configuration can be found either by its id or by its attribute name.
 */
package oracle.retail.apps.framework.facetedfilter.model;

import java.util.List;

public interface FacetQueryConfigManager {
    FacetQueryConfig getFacetQueryConfig(String queryName);

    List<FacetAttributeConfig> getFacetAttributeConfigList(String queryName);

    FacetAttributeConfig getFacetAttributeConfig(String queryName,
                                                Long facetAttributeConfigId);

    /**
     * Overload keyed by attribute name instead of configuration id.
     */
    FacetAttributeConfig getFacetAttributeConfig(String queryName,
                                                String attributeName);
}
