/*
 * A view row class that extends MLSViewRowImpl without adding or overriding any member.
 */
package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.mls.MLSViewRowImpl;

public class RetailViewRowImpl
    extends MLSViewRowImpl
{
    
}
