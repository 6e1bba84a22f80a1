/*
 * Declares no members of its own, so all behavior comes from RetailEntityDefImpl.
 */
package oracle.retail.apps.framework.facetedfilter.session.model.entity;

import oracle.retail.apps.framework.bc.model.ext.RetailEntityDefImpl;

public class SessionFacetAttribValueEODefImpl extends RetailEntityDefImpl {

}
