/*
 * An entity class that extends MLSEntityImpl without adding or overriding any member.
 */
package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.mls.MLSEntityImpl;

public class RetailEntityImpl
    extends MLSEntityImpl
{

}
