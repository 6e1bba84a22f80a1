/*
 * Tests the FacetQueryConfigAM application module over a test database filled once for the class:
 * query config ITEM (id 12) with two attribute configs, plus two configs both named DUP.
 * getFacetQueryConfig looks a config up by query name. It fails with a message starting "No rows
 * found" when no config matches and "Multiple rows found" when several do. The attribute lookups
 * are reached through the module's client proxy: by list, by attribute id and by attribute name.
 * They are scoped to the named query. The module is created after the rows are inserted and is
 * released after both tests.
 */
package oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule.client.FacetQueryConfigAMClient;
import oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule.common.FacetQueryConfigAM;
import oracle.retail.apps.framework.facetedfilter.model.FacetAttributeConfig;
import oracle.retail.apps.framework.facetedfilter.model.FacetQueryConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FacetQueryConfigAMTest {
    private static FacetQueryConfigAMImpl am;

    @BeforeAll
    static void setUp() throws Exception {
        // Returns the JDBC URL of the named test database; the rows go in over a plain JDBC
        // connection, outside the module's transaction.
        String url = TestDatabase.create("facetqueryconfigam");
        try (Connection c = DriverManager.getConnection(url)) {
            // Ids 13 and 14 share the name DUP and drive the multiple-rows error.
            // FACET_CFG_FUNCTION is set only for ITEM.
            c.createStatement().execute("INSERT INTO RAF_FACET_QUERY_CFG (FACET_QUERY_CFG_ID, QUERY_NAME, FACET_CFG_FUNCTION)"
                + " VALUES (12, 'ITEM', 'ITEM_FN'), (13, 'DUP', NULL), (14, 'DUP', NULL)");
            // Rows 21 and 22 belong to ITEM, with SEQ_NAME 1 and 2. Row 23 belongs to config 13,
            // so lookups under ITEM must not find it.
            c.createStatement().execute("INSERT INTO RAF_FACET_ATTRIBUTE_CFG (FACET_ATTRIBUTE_CFG_ID, FACET_QUERY_CFG_ID, SEQ_NAME,"
                + " ATTRIBUTE_NAME, MEANING) VALUES (21, 12, 1, 'Dept', 'Department'), (22, 12, 2, 'Class', 'Class'),"
                + " (23, 13, 1, 'Other', NULL)");
        }
        am = (FacetQueryConfigAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.facetedfilter.config.model.applicationmodule.FacetQueryConfigAM", null);
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    @Test
    void queryConfigByNameAndItsErrors() {
        FacetQueryConfig config = am.getFacetQueryConfig("ITEM");
        assertEquals(Long.valueOf(12), config.getFacetQueryConfigId());
        assertEquals("ITEM_FN", config.getFacetCfgFunction());
        // No config is named NONE, so the lookup throws instead of returning null.
        assertTrue(assertThrows(RuntimeException.class, () -> am.getFacetQueryConfig("NONE"))
                   .getMessage().startsWith("No rows found"));
        assertTrue(assertThrows(RuntimeException.class, () -> am.getFacetQueryConfig("DUP"))
                   .getMessage().startsWith("Multiple rows found"));
    }

    @Test
    void attributeConfigsThroughClientProxy() {
        // The proxy is typed by the common interface; the instanceof check ties it to the client
        // class.
        FacetQueryConfigAM client = (FacetQueryConfigAM) am.getClientProxy();
        assertTrue(client instanceof FacetQueryConfigAMClient);
        assertEquals("ITEM", client.getFacetQueryConfig("ITEM").getQueryName());
        List<FacetAttributeConfig> list = client.getFacetAttributeConfigList("ITEM");
        // Two rows, Dept (SEQ_NAME 1) first and Class (SEQ_NAME 2) second; row 23 is left out
        // because it belongs to config 13.
        assertEquals(2, list.size());
        assertEquals("Dept", list.get(0).getAttributeName());
        assertEquals(Long.valueOf(2), list.get(1).getSeqName());
        assertEquals("Class", client.getFacetAttributeConfig("ITEM", Long.valueOf(22)).getAttributeName());
        assertEquals(Long.valueOf(21), client.getFacetAttributeConfig("ITEM", "Dept").getFacetAttributeConfigId());
        // Row 23 exists but under config 13, so a lookup scoped to ITEM returns null rather than
        // throwing. This holds both by its id and by its name, Other.
        assertNull(client.getFacetAttributeConfig("ITEM", Long.valueOf(23)));
        assertNull(client.getFacetAttributeConfig("ITEM", "Other"));
    }
}
