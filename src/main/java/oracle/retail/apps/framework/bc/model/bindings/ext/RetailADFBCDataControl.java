/*
 * Pushes the language and country of the current ADF locale into each application module as it is
 * attached to this data control. setApplicationModule lets the parent register the module and then
 * calls the private helper. The helper reads the locale and sets the country and the language
 * separately, but only on RetailApplicationModuleImpl instances. Each missing piece is logged as a
 * warning rather than thrown.
 */
package oracle.retail.apps.framework.bc.model.bindings.ext;

import java.util.Locale;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.uicli.binding.JUApplication;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;

public class RetailADFBCDataControl extends JUApplication {

    /**
     * This is used for logging.
     */
    private static final ADFLogger LOG =
            ADFLogger.createADFLogger(RetailADFBCDataControl.class);

    /**
     * Sets the application module on the data control.
     * @param am that is now associated with the data control.
     */
    @Override
    protected void setApplicationModule(ApplicationModule am) {
        // The parent attaches the module first, so the locale values are copied only into a module
        // that is already registered.
        super.setApplicationModule(am);
        setLocaleInAppModule(am);
    }

    /**
     * Copies the language and country of the current ADF locale into the
     * application module.
     */
    private void setLocaleInAppModule(ApplicationModule am) {
        if (am == null) {
            LOG.warning("Data control is receiving NULL application module");
            return;
        }

        // Both values stay null when the context or the locale is absent, which sends each later
        // block to its warning branch.
        String language = null;
        String country = null;

        ADFContext adfContext = ADFContext.getCurrent();

        if (adfContext != null) {
            Locale locale = adfContext.getLocale();
            if (locale != null) {
                language = locale.getLanguage();
                country = locale.getCountry();
            } else
                LOG.warning("Locale from ADFContext is not set.");

        } else
            LOG.warning("ADFContext is null");

        // Getting a non-null string from Locale.getCountry depends only on a locale being found.
        if (country != null) {

            if (am instanceof RetailApplicationModuleImpl) {

                // Checking isFine first avoids building the message string when fine logging is
                // off.
                if (LOG.isFine())
                    LOG.fine("Setting country to " + country);

                ((RetailApplicationModuleImpl)am).setCountry(country);
            } else
                LOG.warning(am.getClass() + " does not implement " +
                    RetailApplicationModuleImpl.class);
        } else
            LOG.warning("Country from Locale within ADFContext is not set");


        // The type check repeats here, so a module of another class logs the same warning twice,
        // once for each value.
        if (language != null) {

            if (am instanceof RetailApplicationModuleImpl) {

                if (LOG.isFine())
                    LOG.fine("Setting language to " + language);

                ((RetailApplicationModuleImpl)am).setLanguage(language);
            } else
                LOG.warning(am.getClass() + " does not implement " +
                    RetailApplicationModuleImpl.class);
        } else
            LOG.warning("Language from Locale within ADFContext is not set");
    }
}
