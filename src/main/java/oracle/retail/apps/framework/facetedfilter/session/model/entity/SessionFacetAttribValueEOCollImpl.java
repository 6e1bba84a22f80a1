/*
 * Declares no members of its own, so all behavior comes from RetailEntityCache.
 */
package oracle.retail.apps.framework.facetedfilter.session.model.entity;

import oracle.retail.apps.framework.bc.model.ext.RetailEntityCache;

public class SessionFacetAttribValueEOCollImpl extends RetailEntityCache {

}
