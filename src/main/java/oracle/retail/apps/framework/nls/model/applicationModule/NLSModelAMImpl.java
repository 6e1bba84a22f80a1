package oracle.retail.apps.framework.nls.model.applicationModule;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.Row;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;
import oracle.retail.apps.framework.nls.model.applicationModule.common.NLSModelAM;

/**
 * The application module for NLS data such as languages and time zones.
 */
public class NLSModelAMImpl extends RetailApplicationModuleImpl implements NLSModelAM {

    /**
     * The logger for this class.
     */
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(NLSModelAMImpl.class);

    /**
     * The default constructor.
     */
    public NLSModelAMImpl() {
    }

    /**
     * The getter for the TimezonePVO view object.
     * @return The TimezonePVO view object.
     */
    public RetailViewObjectImpl getTimezonePVO1() {
        // Returns null if no view object instance has this name; the cast only fails if the
        // instance is not a RetailViewObjectImpl.
        return (RetailViewObjectImpl) findViewObject("TimezonePVO1");
    }

    /**
     * The getter for the LanguagesVO view object.
     * @return The LanguagesVO view object.
     */
    public RetailViewObjectImpl getLanguagesVO() {
        return (RetailViewObjectImpl) findViewObject("LanguagesVO");
    }

    /**
     * The getter for the languages that are supported.
     * @return The List of languages that are supported.
     */
    public List<String> getLanguages() {
        List<String> supportedLanguages = new ArrayList<String>();

        RetailViewObjectImpl viewObj = this.getLanguagesVO();
        if (viewObj != null) {
            // Executing the query first starts iteration from the first row, so repeated calls
            // return the full list each time.
            viewObj.executeQuery();
            while (viewObj.hasNext()) {
                Row row = viewObj.next();
                LOGGER.fine("Language is supported:" + row.getAttribute("IsoLanguage"));
                // Rows are added in query order, and a null IsoLanguage is added as null.
                supportedLanguages.add((String) row.getAttribute("IsoLanguage"));
            }
        }
        // An empty list, not null, is returned when the view object is missing or has no rows.
        return supportedLanguages;
    }
}
