/*
 * Adds nothing to RetailViewDefImpl except a named and an unnamed constructor.
 */
package oracle.retail.apps.framework.facetedfilter.session.model.view;

import oracle.retail.apps.framework.bc.model.ext.RetailViewDefImpl;

public class SessionFacetQueryVODefImpl extends RetailViewDefImpl {

  public SessionFacetQueryVODefImpl(String name) {
    // Forwards the name to the superclass unchanged.
    super(name);
  }

  public SessionFacetQueryVODefImpl() {
  }
}
