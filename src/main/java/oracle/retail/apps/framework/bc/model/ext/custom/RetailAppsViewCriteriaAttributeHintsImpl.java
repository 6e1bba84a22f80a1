/*
 * Replaces the format and formatter hints of date and timestamp criteria items. getHint first
 * takes the wrapped item's own hint. For a supported type, it then swaps FMT_FORMAT for the
 * application module's date or date-time pattern and FMT_FORMATTER for DefaultDateFormatter. The
 * pattern is reached through the item's criteria, its view object and that object's application
 * module, cast to RetailApplicationModuleImpl. Other hint names pass through unchanged, and an
 * unsupported type only logs a severe message.
 */
package oracle.retail.apps.framework.bc.model.ext.custom;

import java.sql.Date;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.LocaleContext;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.domain.Timestamp;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;

/**
 * Attribute hints for date and timestamp ViewCriteria items: the format hint is taken
 * from the user's preferred date or date-time pattern of the application module, and
 * DefaultDateFormatter is used as formatter.
 */
public class RetailAppsViewCriteriaAttributeHintsImpl extends RetailAppsViewCriteriaAttributeHintsAdaptor {
    private static final String DEFAULT_DATE_FORMATTER = "oracle.jbo.format.DefaultDateFormatter";
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RetailAppsViewCriteriaAttributeHintsImpl.class);

    public RetailAppsViewCriteriaAttributeHintsImpl(ViewCriteriaItem vci) {
        super(vci);
    }

    public RetailAppsViewCriteriaAttributeHintsImpl() {
        super();
    }

    @Override
    public String getHint(LocaleContext locale, String sHintName) {
        String hint = super.getHint(locale, sHintName);
        // The attribute's Java type picks the branch: java.sql.Date or oracle.jbo.domain.Date
        // gives the date pattern, and either Timestamp class gives the date-time pattern.
        Class javaType = getViewCriteriaItem().getAttributeDef().getJavaType();
        
        if (isSupportedType(javaType)) {
            if ("FMT_FORMAT".equals(sHintName)) {
                if (isSupportedDateType(javaType)) {                    
                    hint = getUserPreferredDatePattern();
                } else if (isSupportedTimestampType(javaType)) {
                    hint = getUserPreferredDateTimePattern();
                }
            } else if ("FMT_FORMATTER".equals(sHintName)) {
                // Dates and timestamps share this formatter; only the pattern differs.
                hint = DEFAULT_DATE_FORMATTER;
            }                     
        } else {
            if (LOGGER.isSevere()) {
                LOGGER.severe("getHint() not supported for " + javaType + " data types. Please make sure that the RetailAppsViewCriteriaAttributeHintsImpl properly used for the application.");
            }
        }
        return hint; 
    }    

    private RetailApplicationModuleImpl getRetailApplicationModuleInstance() {
        // Throws ClassCastException if the module is not a RetailApplicationModuleImpl.
        return (RetailApplicationModuleImpl)getViewCriteriaItem().getViewCriteria().getViewObject().getApplicationModule();
    }
    
    private String getUserPreferredDatePattern() {
        return getRetailApplicationModuleInstance().getDatePattern();
    }
    
    private String getUserPreferredDateTimePattern() {
        return getRetailApplicationModuleInstance().getDateTimePattern();
    }

    /**
     * Compares exact classes, so subclasses of these types are not counted as supported.
     */
    public static boolean isSupportedDateType (Class pClass) {
        return Date.class == pClass  ||
               oracle.jbo.domain.Date.class == pClass;
    }
    
    public static boolean isSupportedTimestampType(Class pClass) {
        return Timestamp.class == pClass ||
               java.sql.Timestamp.class == pClass;
    }
    
    public static boolean isSupportedType( Class pClass) {
        return isSupportedDateType( pClass ) ||
               isSupportedTimestampType( pClass );
    }

}
