/*
 * Tests the lookups UI application module against a new test database for each test, named by a
 * static counter. Each test creates a root module, lets a data control set the session language,
 * and then finds the nested lookups module by its instance name. createColorType saves one type
 * with two values through the module's view objects. query then reads the stored rows over plain
 * JDBC, so the tests can compare the module's view with what reached the tables. Each saved type
 * or value gets one translation row for each of the three installed languages, D, F and US.
 */
package oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.bc.model.bindings.ext.RetailADFBCDataControl;
import oracle.retail.apps.framework.bc.model.ext.mls.MLSEntityImpl;
import oracle.retail.apps.framework.bc.model.ext.mls.MLSViewRowImpl;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.applicationModule.common.LookupsUiAM;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.LookupTypesVORowImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.LookupValuesVOImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.LookupValuesVORowImpl;
import oracle.retail.apps.framework.lookups.protectedUiModel.view.common.LookupTypesVO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LookupsUiAMTest {
    /**
     * Static because JUnit makes a new instance for each test method, so only a static counter can
     * give every test its own database name.
     */
    private static int databases;
    private String url;
    private RetailPlatformRootAMImpl root;
    private LookupsUiAMImpl am;

    @BeforeEach
    void start() throws Exception {
        // The pre-increment makes the first database "lookups1".
        url = TestDatabase.create("lookups" + ++databases);
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", "RetailPlatformRootAMLocal");
        // The thread's locale is switched to US only while the data control attaches, so the
        // session language is US. Restoring it afterwards leaves the shared ADFContext locale as
        // it was.
        Locale before = ADFContext.getCurrent().getLocale();
        ADFContext.getCurrent().setLocale(Locale.US);
        // The data control pushes the UI locale into the session as the host's binding layer does.
        new RetailADFBCDataControl() {
            {
                // Runs from an instance initializer while the anonymous data control is built; the
                // object itself is then dropped, since only its effect on the session is needed.
                setApplicationModule(root);
            }
        };
        ADFContext.getCurrent().setLocale(before);
        // The lookups module is nested in the root module and is found by its instance name.
        am = (LookupsUiAMImpl) root.findApplicationModule("LookupsUiAM");
    }

    @AfterEach
    void end() {
        // Passing true removes the module instead of returning it to the pool, so no session state
        // carries into the next test's database.
        Configuration.releaseRootApplicationModule(root, true);
    }

    /**
     * A type with two values, saved: ids from the sequences, one translation row per installed language.
     * Display sequences RED 3, BLUE 4 order them against the view object's default order by code.
     */
    private Row createColorType() {
        ViewObjectImpl types = am.getLookupTypes();
        Row type = types.createRow();
        ((LookupTypesVORowImpl) type).setType("COLOR");
        ((LookupTypesVORowImpl) type).setMeaning("Colour");
        types.insertRow(type);
        // The id is read right after insertRow, before any save, so that each value can carry its
        // type's id.
        Long typeId = (Long) type.getAttribute("LookupTypeId");
        ViewObjectImpl values = am.getLookupValues();
        for (String code : new String[] { "RED", "BLUE" }) {
            LookupValuesVORowImpl value = (LookupValuesVORowImpl) values.createRow();
            value.setLookupTypeId(typeId);
            value.setLookupType("COLOR");
            value.setType(code);
            value.setMeaning(code.toLowerCase());
            // The code's length is the display sequence.
            value.setDisplaySequence(new Number(new BigDecimal(code.length())));
            values.insertRow(value);
        }
        // A single save writes the type, both values and all their translation rows.
        am.saveData();
        return type;
    }

    private String query(String sql) throws Exception {
        // A separate connection, so the assertions check what the save wrote to the tables and not
        // the module's cached rows.
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            StringBuilder out = new StringBuilder();
            while (rs.next()) {
                // Joins the first column of every row with ";", and gives an empty string when
                // there are no rows.
                out.append(out.length() == 0 ? "" : ";").append(rs.getString(1));
            }
            return out.toString();
        }
    }

    @Test
    void createSaveAndCountValues() throws Exception {
        Row type = createColorType();
        assertEquals(1L, type.getAttribute("LookupTypeId"));
        assertEquals("1:COLOR", query("SELECT LOOKUP_TYPE_ID || ':' || LOOKUP_TYPE FROM RTC_LOOKUP_TYPES_B"));
        // Each of the three installed languages gets a row whose source language is US and whose
        // text is the US meaning.
        assertEquals("D:US:Colour;F:US:Colour;US:US:Colour",
                     query("SELECT LANGUAGE || ':' || SOURCE_LANG || ':' || MEANING FROM RTC_LOOKUP_TYPES_TL ORDER BY LANGUAGE"));
        assertEquals("1;2", query("SELECT LOOKUP_VALUE_ID FROM RTC_LOOKUP_VALUES_B ORDER BY 1"));
        // Two values times three languages gives 6 translation rows.
        assertEquals("6", query("SELECT COUNT(*) FROM RTC_LOOKUP_VALUES_TL"));
        // Asks through the client proxy and then directly; a type that has no values counts 0.
        assertEquals(2, ((LookupsUiAM) am.getClientProxy()).lookupValueCount("COLOR"));
        assertEquals(0, am.lookupValueCount("SIZE"));
    }

    /** A save refused by the database leaves every change pending: the retry stores them all. */
    @Test
    void refusedSaveIsRetriedWhole() throws Exception {
        Long typeId = (Long) createColorType().getAttribute("LookupTypeId");
        ViewObjectImpl values = am.getLookupValues();
        LookupValuesVORowImpl[] added = new LookupValuesVORowImpl[2];
        for (int i = 0; i < 2; i++) {
            added[i] = (LookupValuesVORowImpl) values.createRow();
            added[i].setLookupTypeId(typeId);
            added[i].setLookupType("COLOR");
            added[i].setMeaning("value " + i);
            values.insertRow(added[i]);
        }
        added[0].setType("XXL");
        // added[1] has no code yet when this save runs, so the save fails while added[0] already
        // has its code.
        assertThrows(JboException.class, () -> am.saveData());
        added[1].setType("XS");
        am.saveData();
        // The two values from createColorType and both retried values are stored, listed in code
        // order.
        assertEquals("BLUE;RED;XS;XXL", query("SELECT LOOKUP_CODE FROM RTC_LOOKUP_VALUES_B ORDER BY 1"));
        // Four values times three languages gives 12.
        assertEquals("12", query("SELECT COUNT(*) FROM RTC_LOOKUP_VALUES_TL"));
    }

    @Test
    void translatedAttributeInCurrentAndOtherLanguage() throws Exception {
        MLSViewRowImpl type = (MLSViewRowImpl) createColorType();
        MLSEntityImpl entity = (MLSEntityImpl) ((LookupTypesVORowImpl) type).getLookupTypeEO();
        int meaning = entity.getAttributeIndexOf("Meaning");
        // Sets the F translation directly on the entity, while the US text goes through the view
        // row on the next line.
        entity.handleEntitySetAttribute(meaning, "F", "Couleur");
        type.setAttribute("Meaning", "Color");
        assertEquals("Color", type.getAttribute("Meaning"));
        assertEquals("Couleur", type.getAttribute(LookupTypesVORowImpl.MEANING, "F"));
        // D was never given its own text, so it follows the US text.
        assertEquals("Color", type.getAttribute(LookupTypesVORowImpl.MEANING, "D"));
        am.saveData();
        // The F row keeps F as its source language, and the D row copies the US text with source
        // US.
        assertEquals("D:US:Color;F:F:Couleur;US:US:Color",
                     query("SELECT LANGUAGE || ':' || SOURCE_LANG || ':' || MEANING FROM RTC_LOOKUP_TYPES_TL ORDER BY LANGUAGE"));
    }

    /** Translation metadata of a saved type; a new type's translation rows follow its new-row state. */
    @Test
    void translationMetadataAndNewRowState() throws Exception {
        MLSEntityImpl entity = (MLSEntityImpl) ((LookupTypesVORowImpl) createColorType()).getLookupTypeEO();
        int meaning = entity.getAttributeIndexOf("Meaning");
        assertTrue(entity.isTranslatable());
        assertTrue(entity.isTranslatableAttribute(meaning));
        assertFalse(entity.isTranslatableAttribute(entity.getAttributeIndexOf("LookupType")));
        assertEquals("US", entity.getBaseLanguage());
        assertArrayEquals(new String[] { "US" }, entity.getTranslatedLanguages());
        // Just after the save only US is listed, so the entity does not count as translated yet.
        assertFalse(entity.isTranslated());
        entity.handleEntitySetAttribute(meaning, "F", "Couleur");
        assertEquals(Set.of("US", "F"), Set.of(entity.getTranslatedLanguages()));
        assertTrue(entity.isTranslated());
        // A language that has a translation row gives an empty map of history columns, and a
        // language without one gives null.
        assertEquals(Map.of(), entity.getHistoryColumnsOfTLEntity("F"));
        assertNull(entity.getHistoryColumnsOfTLEntity("XX"));
        ViewObjectImpl types = am.getLookupTypes();
        assertTrue(MLSEntityImpl.isTranslatable((ViewAttributeDefImpl) types.findAttributeDef("Meaning")));
        assertFalse(MLSEntityImpl.isTranslatable((ViewAttributeDefImpl) types.findAttributeDef("Type")));
        // Of the view attributes checked, only Meaning is translatable.
        assertFalse(MLSEntityImpl.isTranslatable((ViewAttributeDefImpl) types.findAttributeDef("LookupTypeAttr")));

        // A type row that was created but never inserted or saved.
        MLSEntityImpl fresh = (MLSEntityImpl) ((LookupTypesVORowImpl) types.createRow()).getLookupTypeEO();
        // Each new-row state set on the base entity must reach every one of its translation rows.
        for (byte state : new byte[] { EntityImpl.STATUS_INITIALIZED, EntityImpl.STATUS_NEW }) {
            fresh.setNewRowState(state);
            List<Byte> states = new ArrayList<Byte>();
            for (RowIterator tl = fresh.getTLEOIterator(); tl.hasNext(); ) {
                states.add(((EntityImpl) tl.next()).getPostState());
            }
            // One entry for each of the three installed languages.
            assertEquals(List.of(state, state, state), states);
        }
    }

    @Test
    void removeDeletesBaseAndTranslationRows() throws Exception {
        createColorType();
        ViewObjectImpl values = am.getLookupValues();
        values.executeQuery();
        // Removes the first value in the view object's default order.
        values.next().remove();
        am.saveData();
        assertEquals("1", query("SELECT COUNT(*) FROM RTC_LOOKUP_VALUES_B"));
        // The translation rows go with the base row, leaving one value with its 3 translation
        // rows.
        assertEquals("3", query("SELECT COUNT(*) FROM RTC_LOOKUP_VALUES_TL"));
    }

    @Test
    void sequenceLookupValuesSortsTheTypesValues() throws Exception {
        Row created = createColorType();
        ViewObjectImpl types = am.getLookupTypes();
        types.executeQuery();
        types.next();
        // Called through the client-side proxy of the view object, the way a UI would reach it.
        LookupTypesVO client = (LookupTypesVO) ((oracle.jbo.client.remote.ApplicationModuleImpl) am.getClientProxy())
            .findViewObject("LookupTypes");
        client.sequenceLookupValues(null, (Long) created.getAttribute("LookupTypeId"));
        types.next();
        RowSet values = (RowSet) types.getCurrentRow().getAttribute("LookupValuesVO");
        List<String> codes = new ArrayList<String>();
        while (((oracle.jbo.RowIterator) values).hasNext()) {
            codes.add((String) ((oracle.jbo.RowIterator) values).next().getAttribute("Type"));
        }
        // Order by code would give BLUE, RED; sorting by display sequence (RED 3, BLUE 4) reverses
        // that.
        assertEquals(List.of("RED", "BLUE"), codes);
    }

    @Test
    void systemRequiredAndDisplaySequenceOrder() throws Exception {
        createColorType();
        LookupValuesVOImpl values = am.getLookupValuesVO1();
        values.executeQuery();
        List<Row> rows = new ArrayList<Row>();
        while (values.hasNext()) {
            rows.add(values.next());
        }
        LookupValuesVORowImpl value = (LookupValuesVORowImpl) rows.get(0);
        // A freshly queried value is not system-required.
        assertFalse(value.getSystemRequired());
        value.setSystemRequired(Boolean.TRUE);
        // The Boolean SystemRequired is stored in Required as "Y" or "N".
        assertEquals("Y", value.getRequired());
        assertTrue(value.getSystemRequired());
        value.setSystemRequired(null);
        // Setting null stores "N", the same as false.
        assertEquals("N", value.getRequired());
        // Before sorting, the rows follow the query's order by code.
        assertEquals("BLUE", rows.get(0).getAttribute("Type"));
        rows.sort(values.getRowComparator());
        // The row comparator orders by display sequence, so RED (3) comes before BLUE (4).
        assertEquals("RED", rows.get(0).getAttribute("Type"));
        ((LookupValuesVORowImpl) rows.get(0)).setDisplaySequence(null);
        rows.sort(values.getRowComparator());
        // With its sequence removed, RED sorts after BLUE, which still has sequence 4.
        assertEquals("RED", rows.get(1).getAttribute("Type"));
    }
}
