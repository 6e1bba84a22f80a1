package oracle.retail.apps.framework.bc.model.ext;

/**
 * Defines the application module for RetailApplicationModuleImpl
 *
 */
public interface RetailApplicationModule
{
}
