package oracle.retail.apps.framework.bc.model.ext;

import oracle.retail.apps.framework.bc.model.ext.base.BaseEntityCache;

/**
 * The base implementation for RetailEntityCache
 * This class is intended to be extended and overridden as necessary;
 * however, subclassing this class directly is prohibited.
 */
public class RetailEntityCache
    extends BaseEntityCache
{

}
