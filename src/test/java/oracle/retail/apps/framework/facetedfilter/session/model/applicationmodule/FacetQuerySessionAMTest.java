/*
 * Tests FacetQuerySessionAM, which keeps per-session facet attribute values as a tree and writes
 * their selection state back to the database. setUp loads query ITEM with attributes Dept (21) and
 * Class (22). For each of the sessions S1 to S4 it loads the same six value rows, with ids offset
 * by ten times the session's digit, so S1 holds 11 to 16 and S3 holds 31 to 36. Only S4 also gets
 * a session header row. Each test works on a different session, so one test's updates leave the
 * others' rows alone. One module, created after the inserts, serves every test. column and
 * selected turn results into short strings for compact asserts.
 */
package oracle.retail.apps.framework.facetedfilter.session.model.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.facetedfilter.model.FacetAttributeConfig;
import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetAttribValueVOImpl;
import oracle.retail.apps.framework.facetedfilter.session.model.view.SessionFacetAttribValueVORowImpl;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FacetQuerySessionAMTest {
    /**
     * Kept so column can open its own connection. Tests therefore commit before reading with it,
     * because uncommitted module changes are not visible there.
     */
    private static String url;
    private static FacetQuerySessionAMImpl am;

    @BeforeAll
    static void setUp() throws Exception {
        url = TestDatabase.create("facetquerysessionam");
        try (Connection c = DriverManager.getConnection(url)) {
            c.createStatement().execute("INSERT INTO RAF_FACET_QUERY_CFG (FACET_QUERY_CFG_ID, QUERY_NAME) VALUES (12, 'ITEM')");
            c.createStatement().execute("INSERT INTO RAF_FACET_ATTRIBUTE_CFG (FACET_ATTRIBUTE_CFG_ID, FACET_QUERY_CFG_ID,"
                + " ATTRIBUTE_NAME) VALUES (21, 12, 'Dept'), (22, 12, 'Class')");
            // Per session: attribute 21 holds the tree Shoes > (Mens > Mens Formal, Womens); attribute 22 two roots.
            for (String s : new String[] { "S1", "S2", "S3", "S4" }) {
                // S1 gives b = 10 and S4 gives b = 40, so the ids b+1 to b+6 never overlap between
                // sessions.
                int b = 10 * (s.charAt(1) - '0');
                // Shoes (b+1) is the Dept root and is disabled. Mens (b+2) and Womens (b+4) hang
                // under it. Mens Formal (b+3), the only selected value, hangs under Mens. Class A
                // and Class B (b+5, b+6) are the two Class roots.
                c.createStatement().execute("INSERT INTO RAF_FACET_SESSION_ATTRIBUTE (FACET_SESSION_ATTRIBUTE_ID, FACET_SESSION_ID,"
                    + " FACET_ATTRIBUTE_CFG_ID, ATTRIBUTE_VALUE, ATTRIBUTE_VALUE_DESC, SELECTED_IND, DISABLED_IND,"
                    + " PARENT_FACET_SESSION_ATTR_ID) VALUES (" + (b + 1) + ", '" + s + "', 21, 'SH', 'Shoes', 'N', 'Y', NULL),"
                    + " (" + (b + 2) + ", '" + s + "', 21, 'M', 'Mens', 'N', 'N', " + (b + 1) + "),"
                    + " (" + (b + 3) + ", '" + s + "', 21, 'MF', 'Mens Formal', 'Y', 'N', " + (b + 2) + "),"
                    + " (" + (b + 4) + ", '" + s + "', 21, 'W', 'Womens', 'N', 'N', " + (b + 1) + "),"
                    + " (" + (b + 5) + ", '" + s + "', 22, 'A', 'Class A', 'N', 'N', NULL),"
                    + " (" + (b + 6) + ", '" + s + "', 22, 'B', 'Class B', 'N', 'N', NULL)");
            }
            // Only S4 gets a header row; the last test deletes it.
            c.createStatement().execute("INSERT INTO RAF_FACET_SESSION (FACET_SESSION_ID, FACET_QUERY_CFG_ID) VALUES ('S4', 12)");
        }
        am = (FacetQuerySessionAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.facetedfilter.session.model.applicationmodule.FacetQuerySessionAM", null);
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    /**
     * The Dept config, id 21, which most tests pass to getVOForSessionAttribute.
     */
    private static FacetAttributeConfig dept() {
        return am.getFacetAttributeConfig("ITEM", "Dept");
    }

    /**
     * Joins the first column of every row with commas: two rows give "a,b" and no rows give an
     * empty string.
     */
    private static String column(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            java.sql.ResultSet rs = c.createStatement().executeQuery(sql);
            StringBuilder out = new StringBuilder();
            while (rs.next()) {
                out.append(out.length() == 0 ? "" : ",").append(rs.getString(1));
            }
            return out.toString();
        }
    }

    /**
     * Walks the tree with the VO's TraversalProcessor and writes Y or N for selected, followed by
     * D for a disabled row. For example, a selected but disabled Shoes reads "YD".
     */
    private static String selected(SessionFacetAttribValueVOImpl vo) {
        StringBuilder out = new StringBuilder();
        vo.traverse(new SessionFacetAttribValueVOImpl.TraversalProcessor() {
            @Override
            protected void processRow(SessionFacetAttribValueVORowImpl row) {
                out.append(row.getSelected() ? "Y" : "N").append(row.getDisabled() ? "D" : "");
            }
        });
        return out.toString();
    }

    @Test
    void configDelegatesSessionIdAndSessionHeader() throws Exception {
        assertEquals(Long.valueOf(12), am.getFacetQueryConfig("ITEM").getFacetQueryConfigId());
        assertEquals(2, am.getFacetAttributeConfigList("ITEM").size());
        assertEquals("Class", am.getFacetAttributeConfig("ITEM", Long.valueOf(22)).getAttributeName());
        assertEquals(Long.valueOf(21), dept().getFacetAttributeConfigId());

        String id = am.getNextSessionId("ITEM");
        // The id is the query config id 12, an underscore and digits; a second call gives a
        // different id.
        assertTrue(id.matches("12_\\d+"), id);
        assertNotEquals(id, am.getNextSessionId("ITEM"));
        am.createFacetSession(id, "ITEM", "alice");
        // Committed so that column, on its own connection, can see the new header row.
        am.getDBTransaction().commit();
        // Both dates come from one reading of the database clock: set and equal.
        assertEquals("12,alice,alice,same", column("SELECT FACET_QUERY_CFG_ID || ',' || CREATED_BY || ',' || UPDATED_BY"
                                                    + " || ',' || CASE WHEN CREATED_DATE = UPDATED_DATE THEN 'same' END"
                                                    + " FROM RAF_FACET_SESSION WHERE FACET_SESSION_ID = '" + id + "'"));
    }

    @Test
    void valueTreeOfOneSessionAttribute() {
        SessionFacetAttribValueVOImpl vo = am.getVOForSessionAttribute("S1", "ITEM", dept());
        // The instance is named after the query and attribute only; no session id appears in the
        // name.
        assertEquals("SessionFacetAttribValueVO_ITEM_Dept", vo.getName());
        // One top-level row, because the Dept tree has a single root, Shoes. The tree text indents
        // each level by one more space.
        assertEquals(1, vo.getRowCount());
        assertEquals("\nSH Shoes  selected=N  disabled=Y\n M Mens  selected=N  disabled=N\n  MF Mens Formal  selected=Y  disabled=N"
                     + "\n W Womens  selected=N  disabled=N", vo.toStringVOTree());
        // The instance is per query and attribute: another session rebinds it.
        assertSame(vo, am.getVOForSessionAttribute("S2", "ITEM", dept()));
        // After rebinding to S2 the root is 21, because S2's ids start at b = 20 plus 1. It is not
        // the Dept config id, which is also 21.
        assertEquals(Long.valueOf(21), ((SessionFacetAttribValueVORowImpl) vo.first()).getSessionFacetAttributeValueId());
    }

    @Test
    void selectOneAttributeThenAllThenReset() throws Exception {
        FacetAttributeConfig classCfg = am.getFacetAttributeConfig("ITEM", "Class");
        // Selecting attribute 21 in S3 marks every Dept value, so the walk reads YD, Y, Y, Y.
        // Shoes keeps its disabled flag, and the Class values stay NN.
        am.setSelected("S3", "ITEM", Long.valueOf(21), Boolean.TRUE);
        assertEquals("YDYYY", selected(am.getVOForSessionAttribute("S3", "ITEM", dept())));
        assertEquals("NN", selected(am.getVOForSessionAttribute("S3", "ITEM", classCfg)));
        // Without an attribute id, every attribute of the session is selected, so Class now reads
        // YY as well.
        am.setSelected("S3", "ITEM", Boolean.TRUE);
        assertEquals("YY", selected(am.getVOForSessionAttribute("S3", "ITEM", classCfg)));
        am.getDBTransaction().commit();
        assertEquals("Y,Y,Y,Y,Y,Y", column("SELECT SELECTED_IND FROM RAF_FACET_SESSION_ATTRIBUTE"
                                           + " WHERE FACET_SESSION_ID = 'S3' ORDER BY 1"));
        // The reset clears both flags, so Shoes, which was loaded disabled, also reads NN.
        am.resetSessionFacetAttribStates("S3", "ITEM");
        am.getDBTransaction().commit();
        assertEquals("NN,NN,NN,NN,NN,NN", column("SELECT SELECTED_IND || DISABLED_IND FROM RAF_FACET_SESSION_ATTRIBUTE"
                                                 + " WHERE FACET_SESSION_ID = 'S3'"));
    }

    @Test
    void searchMarksMatchesThenStopsAtConnectBy() {
        // The function marks the values; the CONNECT BY query that follows needs the Oracle database.
        Exception e = assertThrows(Exception.class, () -> am.searchForPatternInDBTreeNode("mens", Long.valueOf(21), "S1", "TRANSITIVE"));
        assertTrue(e.getMessage().contains("CONNECT_BY_ROOT"), e.getMessage());
        // Reads on the module's own transaction, so the uncommitted marks are visible; column's
        // separate connection would not see them.
        JdbcTemplate jdbc = new JdbcTemplate(am.getDBTransaction());
        String marks = "SELECT FACET_SESSION_ATTRIBUTE_ID FROM RAF_FACET_SESSION_ATTRIBUTE"
            + " WHERE SEARCH_MATCHED_IND = 1 AND FACET_SESSION_ID = 'S1' ORDER BY 1";
        assertEquals(List.of(12L, 13L, 14L), queryLongs(jdbc, marks));
        // Only the matches at the deepest level: Mens Formal, not Mens or Womens.
        assertThrows(Exception.class, () -> am.searchForPatternInDBTreeNode("mens", Long.valueOf(21), "S1", "INTRANSITIVE"));
        // INTRANSITIVE leaves only 13 marked; 12 and 14 are no longer marked, so marks from the
        // earlier call do not remain.
        assertEquals(List.of(13L), queryLongs(jdbc, marks));
        // Any other search type fails with a JboException that names the type.
        assertEquals("Unknown search type: ANY", assertThrows(JboException.class,
            () -> am.searchForPatternInDBTreeNode("mens", Long.valueOf(21), "S1", "ANY")).getMessage());
        // Rolls back the marks so S1 stays as it was loaded.
        am.getDBTransaction().rollback();
    }

    /**
     * Wraps the checked TooManyRowsException, so the call can be used inside an assert expression.
     */
    private static List<Long> queryLongs(JdbcTemplate jdbc, String sql) {
        try {
            return jdbc.query(sql, (rs, n) -> rs.getLong(1));
        } catch (JdbcTemplate.TooManyRowsException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void deallocateVOsAndDeleteSession() throws Exception {
        // Creates the Dept instance so that deallocation has one to remove; afterwards neither
        // attribute's instance is found.
        am.getVOForSessionAttribute("S4", "ITEM", dept());
        am.deallocateSessionVOs("S4", "ITEM");
        assertNull(am.findViewObject("SessionFacetAttribValueVO_ITEM_Dept"));
        assertNull(am.findViewObject("SessionFacetAttribValueVO_ITEM_Class"));
        // Removes both the value rows and the header row of S4. S1 and S2 keep six rows each,
        // which is the 12 counted below.
        am.deleteSessionFromDB("S4");
        am.getDBTransaction().commit();
        assertEquals("0", column("SELECT COUNT(*) FROM RAF_FACET_SESSION_ATTRIBUTE WHERE FACET_SESSION_ID = 'S4'"));
        assertEquals("0", column("SELECT COUNT(*) FROM RAF_FACET_SESSION WHERE FACET_SESSION_ID = 'S4'"));
        assertEquals("12", column("SELECT COUNT(*) FROM RAF_FACET_SESSION_ATTRIBUTE WHERE FACET_SESSION_ID IN ('S1', 'S2')"));
    }
}
