package oracle.retail.apps.framework.i18n.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.i18n.util.LocaleMapper;

/**
 * <p>
 * Converts between Oracle language names, Oracle language codes, HTTP request languages and apps
 * language codes, and maps them to a <CODE>java.util.Locale</CODE>.
 * </p>
 */
public class LanguageMapper
{

    /**
     * Maps Oracle language names to apps codes; keys are upper case, and some values are shared,
     * e.g. SPANISH and MEXICAN SPANISH both map to es.
     */
    private static Map<String, String> _oracleToApps;

    /**
     * Maps upper-case apps codes to Oracle language names. Its key set is what
     * getListOfAppsLanguageCodes returns, and the HTTP lookup matches against these keys.
     */
    private static Map<String, String> _appsToOracle;

    /**
     * This enum distinguishes the various types of language names/codes we can process.
     */
    public enum SystemType
    {
        /**
         * An Oracle language name, like <b>'BRAZILIAN PORTUGUESE'</b> or <b>'CANADIAN FRENCH'</b> or
         * <b>'JAPANESE'</b>.
         */
        ORACLE(10),

        /**
         * An Oracle language code.
         */
        ORACLE_CODE(12),

        /**
         * A HTTP-REQUEST language name.
         */
        HTTP(11),

        /**
         * Apps language code.
         */
        APPS(20);

        /**
         * Numeric tag that getViewLocale compares to tell APPS input from the other types.
         */
        private int code;

        /**
         * Constructor.
         *
         * @param inCode
         */
        private SystemType(int inCode)
        {
            this.code = inCode;
        }

        public int getCode()
        {
            return this.code;
        }
    }

    static
    {
        _oracleToApps = new HashMap<String, String>();
        _oracleToApps.put("ALBANIAN", "sq");
        _oracleToApps.put("AMERICAN", "en");
        _oracleToApps.put("ARABIC", "ar");
        _oracleToApps.put("ASSAMESE", "as");
        _oracleToApps.put("BANGLA", "bn");
        _oracleToApps.put("BENGALI", "bn");
        _oracleToApps.put("BRAZILIAN PORTUGUESE", "pt-BR");
        _oracleToApps.put("BULGARIAN", "bg");
        _oracleToApps.put("CANADIAN FRENCH", "fr-CA");
        _oracleToApps.put("CATALAN", "ca");
        _oracleToApps.put("CROATIAN", "hr");
        _oracleToApps.put("CYRILLIC KAZAKH", "kk");
        _oracleToApps.put("CZECH", "cs");
        _oracleToApps.put("DANISH", "da");
        _oracleToApps.put("DUTCH", "nl");
        _oracleToApps.put("EGYPTIAN", "ar");
        _oracleToApps.put("ENGLISH", "en");
        _oracleToApps.put("ESTONIAN", "et");
        _oracleToApps.put("FINNISH", "fi");
        _oracleToApps.put("FRENCH", "fr");
        _oracleToApps.put("GERMAN", "de");
        _oracleToApps.put("GREEK", "el");
        _oracleToApps.put("GUJARATI", "gu");
        _oracleToApps.put("HEBREW", "he");
        _oracleToApps.put("HINDI", "hi");
        _oracleToApps.put("HUNGARIAN", "hu");
        _oracleToApps.put("ICELANDIC", "is");
        _oracleToApps.put("INDONESIAN", "in");
        _oracleToApps.put("ITALIAN", "it");
        _oracleToApps.put("JAPANESE", "ja");
        _oracleToApps.put("KANNADA", "kn");
        _oracleToApps.put("KOREAN", "ko");
        _oracleToApps.put("LATIN AMERICAN SPANISH", "es-US");
        _oracleToApps.put("LATVIAN", "lv");
        _oracleToApps.put("LITHUANIAN", "lt");
        _oracleToApps.put("MALAY", "ms");
        _oracleToApps.put("MALAYALAM", "ml");
        _oracleToApps.put("MARATHI", "mr");
        _oracleToApps.put("MEXICAN SPANISH", "es");
        _oracleToApps.put("NORWEGIAN", "no");
        _oracleToApps.put("ORIYA", "or");
        _oracleToApps.put("POLISH", "pl");
        _oracleToApps.put("PORTUGUESE", "pt");
        _oracleToApps.put("PUNJABI", "pa");
        _oracleToApps.put("ROMANIAN", "ro");
        _oracleToApps.put("RUSSIAN", "ru");
        _oracleToApps.put("SIMPLIFIED CHINESE", "zh-CN");
        _oracleToApps.put("SLOVAK", "sk");
        _oracleToApps.put("SLOVENIAN", "sl");
        _oracleToApps.put("SPANISH", "es");
        _oracleToApps.put("SWEDISH", "sv");
        _oracleToApps.put("TAMIL", "ta");
        _oracleToApps.put("TELUGU", "te");
        _oracleToApps.put("THAI", "th");
        _oracleToApps.put("TRADITIONAL CHINESE", "zh-TW");
        _oracleToApps.put("TURKISH", "tr");
        _oracleToApps.put("UKRAINIAN", "uk");
        _oracleToApps.put("VIETNAMESE", "vi");
        // BENGALI is put a second time with the same value, so the map does not change.
        _oracleToApps.put("BENGALI", "bn");

        _appsToOracle = new HashMap<String, String>();
        _appsToOracle.put("EN", "AMERICAN");
        _appsToOracle.put("AR", "ARABIC");
        _appsToOracle.put("BG", "BULGARIAN");
        _appsToOracle.put("CA", "CATALAN");
        _appsToOracle.put("CS", "CZECH");
        _appsToOracle.put("DA", "DANISH");
        _appsToOracle.put("DE", "GERMAN");
        _appsToOracle.put("EL", "GREEK");
        _appsToOracle.put("ES", "SPANISH");
        _appsToOracle.put("ES-US", "LATIN AMERICAN SPANISH");
        _appsToOracle.put("ET", "ESTONIAN");
        _appsToOracle.put("FI", "FINNISH");
        _appsToOracle.put("FR", "FRENCH");
        _appsToOracle.put("FR-CA", "CANADIAN FRENCH");
        _appsToOracle.put("HR", "CROATIAN");
        _appsToOracle.put("HU", "HUNGARIAN");
        _appsToOracle.put("IS", "ICELANDIC");
        _appsToOracle.put("IT", "ITALIAN");
        _appsToOracle.put("HE", "HEBREW");
        _appsToOracle.put("JA", "JAPANESE");
        _appsToOracle.put("KO", "KOREAN");
        _appsToOracle.put("KK", "CYRILLIC KAZAKH");
        _appsToOracle.put("LT", "LITHUANIAN");
        _appsToOracle.put("LV", "LATVIAN");
        _appsToOracle.put("NL", "DUTCH");
        _appsToOracle.put("NO", "NORWEGIAN");
        _appsToOracle.put("PL", "POLISH");
        _appsToOracle.put("PT", "PORTUGUESE");
        _appsToOracle.put("PT-BR", "BRAZILIAN PORTUGUESE");
        _appsToOracle.put("RO", "ROMANIAN");
        _appsToOracle.put("RU", "RUSSIAN");
        _appsToOracle.put("SK", "SLOVAK");
        _appsToOracle.put("SL", "SLOVENIAN");
        _appsToOracle.put("SQ", "ALBANIAN");
        _appsToOracle.put("SV", "SWEDISH");
        _appsToOracle.put("TH", "THAI");
        _appsToOracle.put("TR", "TURKISH");
        _appsToOracle.put("UK", "UKRAINIAN");
        _appsToOracle.put("VI", "VIETNAMESE");

        // Chinese codes, with and without a territory
        _appsToOracle.put("ZH", "SIMPLIFIED CHINESE");

        _appsToOracle.put("ZH-CN", "SIMPLIFIED CHINESE");

        _appsToOracle.put("ZH-TW", "TRADITIONAL CHINESE");

    }

    /**
     * Default constructor.
     */
    public LanguageMapper()
    {
    }

    /**
     * Return the OracleLanguage equivalent of the language passed in by from type.
     *
     * @param from     - describes the format of the language; greatly affects mapping process.
     * @param language - the language description.
     * @return - the Oracle language name for the description, null if the mapping fails.
     */
    public String getOracleLanguage(SystemType from, String language)
    {
        if (language == null)
            return null;

        // Only ORACLE_CODE and APPS are converted; ORACLE and HTTP input gives null.
        switch (from)
        {


            case ORACLE_CODE:
                return LocaleMapper.getOraLanguageFromShortName(language);

            case APPS:
                return _appsToOracle.get(language.toUpperCase());

            default:
                return null;
        }
    }

    /**
     * Returns the complete list of language code name for supported apps languages.
     *
     * @return the complete list, collection of languae as string
     */
    public static Set<String> getListOfAppsLanguageCodes()
    {
        // Read-only view over the live key set, so callers cannot change the mapping table through
        // it.
        return Collections.unmodifiableSet(_appsToOracle.keySet());
    }

    /**
     * Return the OracleLanguageCode equivalent of the language passed in by type.
     *
     * @param from     - describe the format
     * @param language the language.
     * @return - the Oracle language code for the description, null if the mapping fails.
     */
    public String getOracleLanguageCode(SystemType from, String language)
    {
        if (language == null)
            return null;

        switch (from)
        {

            case APPS:
                // An unknown apps code leaves oraLanguage null, and it is passed to LocaleMapper
                // as is.
                String oraLanguage = _appsToOracle.get(language.toUpperCase());
                return LocaleMapper.getOraShortNameFromLanguage(oraLanguage);

            // Oracle language names are passed straight to LocaleMapper without changing case.
            case ORACLE:
                return LocaleMapper.getOraShortNameFromLanguage(language);

            default:
                return null;
        }
    }

    /**
     * Return the iso LanguageCode equivalent of the language passed in by from system type.
     *
     * @param from - describes the format.
     * @param language the language.
     * @return - the iso language code for the description, null if the mapping fails.
     */
    public String getAppsLanguageCode(SystemType from, String language)
    {
        // HTTP input with no match falls back to English rather than null.
        String fallbackLang = "en";
        if (language == null)
            return null;

        switch (from)
        {

            case ORACLE_CODE:
                {
                    String oraLanguage = LocaleMapper.getOraLanguageFromShortName(language);
                    // If LocaleMapper finds no name for the short code, the result is null.
                    return (oraLanguage == null) ? null : _oracleToApps.get(oraLanguage.toUpperCase());
                }
            case ORACLE:
                return _oracleToApps.get(language.toUpperCase());

            case HTTP:
                {
                    // The full tag is tried first, e.g. "fr-CA" gives CANADIAN FRENCH and then
                    // fr-CA. If that fails, only the part before the first hyphen is tried, so
                    // "de-AT" gives GERMAN and then de.
                    String oraLanguage = _appsToOracle.get(language.toUpperCase());
                    if (oraLanguage == null)
                    {
                        int idx = language.indexOf('-');
                        if (idx == -1)
                        {

                            // A tag with no hyphen and no match, e.g. "xx", gives "en".
                            return fallbackLang;
                        }
                        String lang = language.substring(0, idx);
                        oraLanguage = _appsToOracle.get(lang.toUpperCase());

                        if (oraLanguage == null)
                        {
                            return fallbackLang;
                        }
                        return _oracleToApps.get(oraLanguage.toUpperCase());
                    }
                    return _oracleToApps.get(oraLanguage.toUpperCase());
                }

            default:
                return null;
        }
    }

    /**
     * Return the viewobject Locale equivalent of the language passed in by type.
     *
     * @param from     - describes the format.
     * @param language - the language.
     * @return - the viewobjec Locale equivalent of the description, null if the mapping fails.
     */
    public Locale getViewLocale(SystemType from, String language)
    {
        if (language == null)
        {
            throw new IllegalArgumentException("Null is not allowed for the language.");
        }

        // APPS input is used as is, unchecked; any other type is converted first, and a failed
        // conversion makes this method return null.
        String appsLang = (from.getCode() == SystemType.APPS.getCode()) ? language : getAppsLanguageCode(from,
                        language);
        if (appsLang == null)
            return null;

        Locale viewLocale;
        // A hyphen is looked for before an underscore, so "pt-BR" and "pt_BR" both become language
        // pt with territory BR.
        int idx = appsLang.indexOf('-');
        if (idx == -1)
        {
            int i = appsLang.indexOf('_');
            if (i == -1)
            {
                viewLocale = new Locale(appsLang);
            }
            else
            {
                viewLocale = parseLang(appsLang, i);
            }
        }
        else
        {
            viewLocale = parseLang(appsLang, idx);
        }
        return viewLocale;
    }

    /**
     * Splits at idx: the text before it is the language and everything after it is the territory,
     * e.g. "zh-TW" gives ("zh", "TW").
     */
    private Locale parseLang(String appsLang, int idx)
    {

        String langCode = appsLang.substring(0, idx);
        String territory = appsLang.substring(idx + 1, appsLang.length());
        return new Locale(langCode, territory);
    }

}
