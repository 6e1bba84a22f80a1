package oracle.retail.apps.framework.bc.model.ext.base;

import oracle.jbo.server.EntityCache;

/**
 * The base implementation for BaseEntityCache
 * This class is intended to be extended and overridden as necessary; 
 * however, subclassing this class directly is prohibited. 
 * 
 */
public class BaseEntityCache
extends EntityCache

{

}
