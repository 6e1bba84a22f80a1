/*
 * View object that adds no behaviour; both constructors pass their arguments to
 * BaseViewObjectImpl.
 */
package oracle.retail.apps.framework.bc.model.ext.mls;

import oracle.jbo.server.ViewDefImpl;
import oracle.retail.apps.framework.bc.model.ext.base.BaseViewObjectImpl;

public class MLSViewObjectImpl extends BaseViewObjectImpl
{
  public MLSViewObjectImpl()
  {
    super();
  }

  public MLSViewObjectImpl(String name, ViewDefImpl viewDefImpl)
  {
    super(name, viewDefImpl);
  }
}
