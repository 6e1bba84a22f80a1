/*
 * Tests JdbcTemplate and SimpleJdbcTransactionTemplate against the test database, reached through
 * the Oracle thin driver at jdbc:oracle:thin:@raf, with one table JT created once for the class.
 * The first test uses a template with a row cap of 2 to check inserts, single-value and map
 * queries, the database clock and the cap itself. The second runs two transaction templates, built
 * from the URL and credentials: one whose work succeeds and one that throws after its insert. It
 * then checks on the shared connection that only the first insert stayed.
 */
package oracle.retail.apps.framework.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;

import oracle.jdbc.OracleDriver;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.facetedfilter.model.FacetedFilterRuntimeException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JdbcTest {

    private static Connection conn;

    @BeforeAll
    static void createDatabase() throws Exception {
        // Called only to create the database; the connection below uses the fixed raf URL.
        TestDatabase.create("jdbctest");
        conn = new OracleDriver().connect("jdbc:oracle:thin:@raf", new Properties());
        try (Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE JT (ID NUMBER PRIMARY KEY, NAME VARCHAR2(20))");
        }
    }

    @Test
    void templateQueriesUpdatesAndCapsRows() throws Exception {
        // The second argument caps how many rows a query may return; 2 here.
        JdbcTemplate template = new JdbcTemplate(conn, 2L);
        assertEquals(1, template.update("INSERT INTO JT VALUES (?, ?)", 1, "a"));
        template.update("INSERT INTO JT VALUES (?, ?)", 2, "b");
        assertEquals("b", template.queryForString("SELECT NAME FROM JT WHERE ID = ?", 2));
        // COUNT(*) yields one row, within the cap.
        assertEquals(2L, template.queryForLong("SELECT COUNT(*) FROM JT"));
        // Returns a list with one map per row, keyed by column name; row 0 is ID 1, ordered by ID.
        assertEquals("a", template.queryForMap("SELECT ID, NAME FROM JT ORDER BY ID").get(0).get("NAME"));
        Timestamp now = template.getCurrentDBTime();
        // The database time must be within a minute of the JVM clock.
        assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 60000);
        // A duplicate primary key surfaces as JdbcRuntimeException.
        assertThrows(JdbcRuntimeException.class, () -> template.update("INSERT INTO JT VALUES (?, ?)", 1, "dup"));

        // the third row passes the cap of 2: the caller gets TooManyRowsException itself
        template.update("INSERT INTO JT VALUES (?, ?)", 3, "c");
        JdbcTemplate.RowMapper<String> names = (rs, rowNum) -> rs.getString(1);
        assertThrows(JdbcTemplate.TooManyRowsException.class, () -> template.query("SELECT NAME FROM JT", names));
        // null removes the cap, so all three names come back.
        template.setResultSetMax(null);
        assertEquals(3, template.query("SELECT NAME FROM JT", names).size());
    }

    @Test
    void transactionTemplateCommitsOnSuccessAndRollsBackOnFailure() throws Exception {
        new SimpleJdbcTransactionTemplate("jdbc:oracle:thin:@raf", "raf", "raf") {
            public Object doExecute(Connection c) {
                // Returns the update count; the row survives, because the test later finds ID 10
                // from another connection.
                return new JdbcTemplate(c).update("INSERT INTO JT VALUES (?, ?)", 10, "kept");
            }
        }.execute();
        // Counted before the second template runs and compared at the end.
        long drivers = DriverManager.drivers().count();
        // The failure inside doExecute surfaces as FacetedFilterRuntimeException, and the insert
        // of 11 is undone.
        assertThrows(FacetedFilterRuntimeException.class, () -> new SimpleJdbcTransactionTemplate("jdbc:oracle:thin:@raf", "raf", "raf") {
            public Object doExecute(Connection c) {
                new JdbcTemplate(c).update("INSERT INTO JT VALUES (?, ?)", 11, "undone");
                throw new IllegalStateException("failure after the insert");
            }
        }.execute());
        JdbcTemplate template = new JdbcTemplate(conn);
        // Read through the shared connection, which sees the committed 10 and no 11.
        assertEquals(1L, template.queryForLong("SELECT COUNT(*) FROM JT WHERE ID = 10"));
        assertEquals(0L, template.queryForLong("SELECT COUNT(*) FROM JT WHERE ID = 11"));
        // a later call registers no further driver
        assertEquals(drivers, DriverManager.drivers().count());
    }
}
