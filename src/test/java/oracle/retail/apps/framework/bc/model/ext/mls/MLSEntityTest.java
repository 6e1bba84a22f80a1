package oracle.retail.apps.framework.bc.model.ext.mls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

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
            LookupTypesVORowImpl type = (LookupTypesVORowImpl) am.getLookupTypes().createRow();
            type.setType("SIZE");
            type.setMeaning("Size");
            LookupTypeEOImpl entity = type.getLookupTypeEO();
            AttributeListImpl key = new AttributeListImpl();
            key.setAttribute("LookupTypeId", entity.getLookupTypeId());
            key.setAttribute("Language", "F");
            key.setAttribute("SourceLang", "F");
            key.setAttribute("Meaning", "Taille");
            Row replacement = entity.getMLS_TL_ENTITIES().createAndInitRow(key);
            RowIterator rows = entity.getTLEOIterator();
            int count = 0;
            while (rows.hasNext()) {
                Row row = rows.next();
                count++;
                if ("F".equals(row.getAttribute("Language"))) {
                    assertEquals(replacement, row);
                }
            }
            assertEquals(3, count);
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
}
