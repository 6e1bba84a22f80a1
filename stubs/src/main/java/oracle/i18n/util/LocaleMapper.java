/* Stand-in for the i18n library's locale mapper: the database language names and their short codes, both ways. */
package oracle.i18n.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocaleMapper {

    /** Database language name to short code; a code shared by two names maps back to the first. */
    private static final Map<String, String> SHORT_NAMES = new LinkedHashMap<String, String>();

    static {
        String[] pairs = {
            "AMERICAN", "US", "ENGLISH", "GB", "ALBANIAN", "SQ", "ARABIC", "AR", "ASSAMESE", "AS",
            "BENGALI", "BN", "BANGLA", "BN", "BRAZILIAN PORTUGUESE", "PTB", "BULGARIAN", "BG",
            "CANADIAN FRENCH", "FRC", "CATALAN", "CA", "CROATIAN", "HR", "CYRILLIC KAZAKH", "CKK",
            "CZECH", "CS", "DANISH", "DK", "DUTCH", "NL", "EGYPTIAN", "EG", "ESTONIAN", "ET",
            "FINNISH", "SF", "FRENCH", "F", "GERMAN", "D", "GREEK", "EL", "GUJARATI", "GU",
            "HEBREW", "IW", "HINDI", "HI", "HUNGARIAN", "HU", "ICELANDIC", "IS", "INDONESIAN", "IN",
            "ITALIAN", "I", "JAPANESE", "JA", "KANNADA", "KN", "KOREAN", "KO",
            "LATIN AMERICAN SPANISH", "ESA", "LATVIAN", "LV", "LITHUANIAN", "LT", "MALAY", "MS",
            "MALAYALAM", "ML", "MARATHI", "MR", "MEXICAN SPANISH", "ESM", "NORWEGIAN", "N",
            "ORIYA", "OR", "POLISH", "PL", "PORTUGUESE", "PT", "PUNJABI", "PA", "ROMANIAN", "RO",
            "RUSSIAN", "RU", "SIMPLIFIED CHINESE", "ZHS", "SLOVAK", "SK", "SLOVENIAN", "SL",
            "SPANISH", "E", "SWEDISH", "S", "TAMIL", "TA", "TELUGU", "TE", "THAI", "TH",
            "TRADITIONAL CHINESE", "ZHT", "TURKISH", "TR", "UKRAINIAN", "UK", "VIETNAMESE", "VN"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            SHORT_NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The language name for a short code (any case), or null. */
    public static String getOraLanguageFromShortName(String shortName) {
        if (shortName == null) {
            return null;
        }
        for (Map.Entry<String, String> e : SHORT_NAMES.entrySet()) {
            if (e.getValue().equalsIgnoreCase(shortName)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The short code for a language name (any case), or null. */
    public static String getOraShortNameFromLanguage(String language) {
        return language == null ? null : SHORT_NAMES.get(language.toUpperCase());
    }
}
