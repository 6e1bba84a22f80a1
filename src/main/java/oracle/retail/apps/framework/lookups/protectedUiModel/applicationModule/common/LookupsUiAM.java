package oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.common;

import oracle.jbo.ApplicationModule;

/**
 * Client interface of the lookups application module.
 */
public interface LookupsUiAM extends ApplicationModule {
    /**
     * Returns 0, not null, from the server implementation when the values view object is
     * unavailable.
     */
    Integer lookupValueCount(String lookupValueType);

    /**
     * Commits all pending changes in the module's transaction.
     */
    void saveData();
}
