package oracle.retail.apps.framework.facetedfilter.session.model.view;

import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;

/**
 * View object class for the session facet query. It adds no behaviour beyond RetailViewObjectImpl.
 */
public class SessionFacetQueryVOImpl extends RetailViewObjectImpl {

  /**
   * This is the default constructor (do not remove).
   */
  public SessionFacetQueryVOImpl() {
  }
}
