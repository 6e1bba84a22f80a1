/*
 * Tests MLSEntityImpl through the lookup type entity of LookupsUiAM, where each lookup type row
 * carries translation rows. The first test creates a translation row by key alone under a new
 * lookup type. It checks that this row replaces the parent's row for that language rather than
 * adding a row, then saves and reads the table back. The second test makes the installed-language
 * query fail once and checks that the failure is not cached, so the next call queries again. Each
 * test makes its own database and root module and releases the module in finally.
 */
package oracle.retail.apps.framework.bc.model.ext.mls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AttributeListImpl;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.lookups.protectedModel.entity.LookupTypeEOImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.LookupsUiAMImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.LookupTypesVORowImpl;

import org.junit.jupiter.api.Test;

class MLSEntityTest {

    /** A translation row created under its parent by key only (no owner) replaces the parent's row of that language. */
    @Test
    void translationRowCreatedByKeyReplacesTheParentsRow() throws Exception {
        String url = TestDatabase.create("mlsentity");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try {
            root.setCountry("US");
            root.setLanguage("en");
            LookupsUiAMImpl am = (LookupsUiAMImpl) root.findApplicationModule("LookupsUiAM");
            // A new lookup type row; its entity is the parent under which translation rows are
            // created below.
            LookupTypesVORowImpl type = (LookupTypesVORowImpl) am.getLookupTypes().createRow();
            type.setType("SIZE");
            type.setMeaning("Size");
            LookupTypeEOImpl entity = type.getLookupTypeEO();
            // The key names the parent by LookupTypeId only and sets no owner, which is the case
            // under test.
            AttributeListImpl key = new AttributeListImpl();
            key.setAttribute("LookupTypeId", entity.getLookupTypeId());
            key.setAttribute("Language", "F");
            key.setAttribute("SourceLang", "F");
            key.setAttribute("Meaning", "Taille");
            // Created through the parent's translation accessor.
            Row replacement = entity.getMLS_TL_ENTITIES().createAndInitRow(key);
            RowIterator rows = entity.getTLEOIterator();
            int count = 0;
            while (rows.hasNext()) {
                Row row = rows.next();
                count++;
                // The only row for language F must be the replacement itself.
                if ("F".equals(row.getAttribute("Language"))) {
                    assertEquals(replacement, row);
                }
            }
            // Three rows in all, so the replacement did not add a fourth row beside the parent's
            // own F row.
            assertEquals(3, count);
            // Saving writes the replacement; the F row in the translation table must hold its
            // meaning.
            am.saveData();
            try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement();
                 ResultSet rs = st.executeQuery("SELECT MEANING FROM RTC_LOOKUP_TYPES_TL WHERE LANGUAGE = 'F'")) {
                rs.next();
                assertEquals("Taille", rs.getString(1));
            }
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }

    /** A failed query of the installed languages is not kept: the next call reads them again. */
    @Test
    void failedLanguageQueryIsReadAgain() throws Exception {
        String url = TestDatabase.create("mlslanguages");
        RetailPlatformRootAMImpl root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            LookupsUiAMImpl am = (LookupsUiAMImpl) root.findApplicationModule("LookupsUiAM");
            LookupTypeEOImpl entity = ((LookupTypesVORowImpl) am.getLookupTypes().createRow()).getLookupTypeEO();
            // Reflection clears the static cache of installed languages, so the next call has to
            // query the database.
            Field installed = MLSEntityImpl.class.getDeclaredField("sInstalledLanguages");
            installed.setAccessible(true);
            installed.set(null, null);
            // the query is prepared, then fails while it runs
            st.execute("ALTER TABLE RTC_LANGUAGES_B RENAME TO RTC_LANGUAGES_OFF;"
                       + "CREATE VIEW RTC_LANGUAGES_B AS SELECT CAST(LANGUAGE_CODE AS INT) LANGUAGE_CODE, INSTALLED_FLAG FROM RTC_LANGUAGES_OFF");
            // The failure surfaces to the caller as a JboException.
            assertThrows(JboException.class, entity::getInstalledLanguages);
            // Puts the real table back under its name.
            st.execute("DROP VIEW RTC_LANGUAGES_B; ALTER TABLE RTC_LANGUAGES_OFF RENAME TO RTC_LANGUAGES_B");
            // A second call reads the table again, so the failed call left no value in the cache;
            // the codes come back as US, F, D.
            assertArrayEquals(new String[] { "US", "F", "D" }, entity.getInstalledLanguages());
            assertEquals("US", entity.getBaseLanguage());
        } finally {
            Configuration.releaseRootApplicationModule(root, true);
        }
    }
}
