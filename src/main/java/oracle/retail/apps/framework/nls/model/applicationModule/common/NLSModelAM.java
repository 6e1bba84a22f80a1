package oracle.retail.apps.framework.nls.model.applicationModule.common;

import java.util.List;

import oracle.jbo.ApplicationModule;

/**
 * The client interface of the NLS model application module.
 */
public interface NLSModelAM extends ApplicationModule {
    /**
     * The getter for the languages that are supported.
     * @return The List of languages that are supported.
     */
    List<String> getLanguages();
}
