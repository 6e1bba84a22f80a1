/*
 * Subclass of RetailViewDefImpl that adds no behaviour beyond its two constructors.
 */
package oracle.retail.apps.framework.facetedfilter.session.model.view;

import oracle.retail.apps.framework.bc.model.ext.RetailViewDefImpl;

public class SessionFacetAttribValueVODefImpl extends RetailViewDefImpl {

  public SessionFacetAttribValueVODefImpl(String name) {
    super(name);
  }

  /**
   * Relies on the implicit no-argument superclass constructor.
   */
  public SessionFacetAttribValueVODefImpl() {
  }
}
