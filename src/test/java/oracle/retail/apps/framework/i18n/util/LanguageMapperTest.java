/*
 * Tests LanguageMapper's conversions between the language forms named by SystemType: Oracle
 * language names, Oracle language codes, the applications' codes and HTTP language tags. Each
 * getter takes the source system and a value and returns the target form. It returns null when the
 * value is unknown or the source system is not converted to that target. getViewLocale builds a
 * Locale from any of these forms. The static set of application codes is unmodifiable.
 */
package oracle.retail.apps.framework.i18n.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Set;

import oracle.retail.apps.framework.i18n.util.LanguageMapper.SystemType;

import org.junit.jupiter.api.Test;

class LanguageMapperTest {

    private final LanguageMapper mapper = new LanguageMapper();

    @Test
    void conversions() {
        assertEquals("AMERICAN", mapper.getOracleLanguage(SystemType.ORACLE_CODE, "US"));
        // APPS input is matched regardless of case: "fr-ca" gives CANADIAN FRENCH.
        assertEquals("CANADIAN FRENCH", mapper.getOracleLanguage(SystemType.APPS, "fr-ca"));
        // HTTP input is not converted to an Oracle name, so the result is null.
        assertNull(mapper.getOracleLanguage(SystemType.HTTP, "fr"));

        assertEquals("F", mapper.getOracleLanguageCode(SystemType.APPS, "fr"));
        assertEquals("D", mapper.getOracleLanguageCode(SystemType.ORACLE, "GERMAN"));
        assertNull(mapper.getOracleLanguageCode(SystemType.HTTP, "de"));

        assertEquals("zh-TW", mapper.getAppsLanguageCode(SystemType.ORACLE_CODE, "ZHT"));
        // An unknown Oracle code gives null rather than an exception.
        assertNull(mapper.getAppsLanguageCode(SystemType.ORACLE_CODE, "XX"));
        assertEquals("pt-BR", mapper.getAppsLanguageCode(SystemType.ORACLE, "brazilian portuguese"));
        // HTTP tags are reduced: en-US gives en and fr-CA stays fr-CA. zh-Hant-TW gives zh-CN, and
        // the underscore form pt_BR gives en.
        assertEquals("en", mapper.getAppsLanguageCode(SystemType.HTTP, "en-US"));
        assertEquals("fr-CA", mapper.getAppsLanguageCode(SystemType.HTTP, "fr-CA"));
        assertEquals("zh-CN", mapper.getAppsLanguageCode(SystemType.HTTP, "zh-Hant-TW"));
        assertEquals("en", mapper.getAppsLanguageCode(SystemType.HTTP, "pt_BR"));
        // APPS to APPS is not handled and returns null rather than the value itself.
        assertNull(mapper.getAppsLanguageCode(SystemType.APPS, "en"));
    }

    @Test
    void viewLocaleAndLanguageList() {
        // The underscore form is accepted here and splits into language and country.
        assertEquals(new Locale("pt", "BR"), mapper.getViewLocale(SystemType.APPS, "pt_BR"));
        assertEquals(new Locale("fr", "CA"), mapper.getViewLocale(SystemType.ORACLE, "CANADIAN FRENCH"));
        assertEquals(new Locale("de"), mapper.getViewLocale(SystemType.ORACLE_CODE, "D"));
        assertNull(mapper.getViewLocale(SystemType.ORACLE, "KLINGON"));
        // A null value throws IllegalArgumentException, unlike the null returned for an unknown
        // value.
        assertThrows(IllegalArgumentException.class, () -> mapper.getViewLocale(SystemType.APPS, null));

        Set<String> codes = LanguageMapper.getListOfAppsLanguageCodes();
        // 42 codes, stored in upper case, as ZH-TW shows.
        assertEquals(42, codes.size());
        assertTrue(codes.contains("ZH-TW"));
        assertThrows(UnsupportedOperationException.class, () -> codes.add("XX"));
    }
}
