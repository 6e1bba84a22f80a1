package oracle.retail.apps.framework.bc.model.ext.session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import java.util.Locale;

import oracle.retail.apps.framework.bc.model.ext.base.BaseApplicationModuleImpl;

/**
 * A subclass of the base application module that keeps the user's session
 * settings (language, country and the date patterns of that locale) as
 * framework user data entries, so they survive passivation and activation.
 *
 */
public class RetailSessionApplicationModuleImpl
extends BaseApplicationModuleImpl
{
    /**
     * Constructor
     */
    public RetailSessionApplicationModuleImpl()
    {
        super();
    }

    /**
     * Sets the language of the session and the date patterns of its locale.
     * @param language the ISO language code
     */
    public void setLanguage(String language)
    {
        // The entry is registered before the patterns are derived, because registerDatePatterns
        // reads language and country back from the user data.
        registerUserDataEntry(RAF_CURRENT_LANGUAGE, language);
        registerDatePatterns();
    }

    /**
     * Sets the country of the session and the date patterns of its locale.
     * @param country the ISO country code
     */
    public void setCountry(String country)
    {
        registerUserDataEntry(RAF_CURRENT_COUNTRY, country);
        registerDatePatterns();
    }

    /**
     * @return the date pattern of the session's locale
     */
    public String getDatePattern()
    {
        return getRegisteredUserDataEntry(RAF_CURRENT_DATE_PATTERN);
    }

    /**
     * @return the date and time pattern of the session's locale
     */
    public String getDateTimePattern()
    {
        return getRegisteredUserDataEntry(RAF_CURRENT_DATE_TIME_PATTERN);
    }

    private void registerDatePatterns()
    {
        String language = getRegisteredUserDataEntry(RAF_CURRENT_LANGUAGE);
        String country = getRegisteredUserDataEntry(RAF_CURRENT_COUNTRY);
        // Missing entries become "" because the Locale constructor rejects null. With only a
        // language set, the patterns are those of the language alone.
        Locale locale = new Locale(language == null ? "" : language, country == null ? "" : country);
        // The cast holds for the JDK's built-in locale data, whose short formats are
        // SimpleDateFormat. For language "en" and country "US" the date pattern is "M/d/yy".
        registerUserDataEntry(RAF_CURRENT_DATE_PATTERN,
                              ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern());
        registerUserDataEntry(RAF_CURRENT_DATE_TIME_PATTERN,
                              ((SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale)).toPattern());
    }
}
