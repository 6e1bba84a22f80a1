/*
 * Read-only, serializable view of a named facet query configuration and its id.
 */
package oracle.retail.apps.framework.facetedfilter.model;

import java.io.Serializable;

public interface FacetQueryConfig extends Serializable {
    Long getFacetQueryConfigId();

    String getQueryName();

    String getFacetCfgFunction();
}
