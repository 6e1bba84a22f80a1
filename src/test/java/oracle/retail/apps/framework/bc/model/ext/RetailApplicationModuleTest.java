/*
 * Tests the module's stored-call helpers inside its own database transaction: a procedure, a
 * function with an OUT parameter, JdbcTemplate updates and queries, an anonymous block, and a
 * retail procedure that returns a status code and message. checkProc is a Java static method
 * exposed to the database as RAM_TEST.CHECK_PROC in setUp and called through
 * callRetailStoredProcedure.
 */
package oracle.retail.apps.framework.bc.model.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.db.RetailFunctionResult;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.ParamType;
import oracle.retail.apps.framework.jdbc.util.SQLParam;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class RetailApplicationModuleTest {

    static RetailApplicationModuleImpl am;

    /** Retail procedure for the test: (code OUT, message OUT, n): fails for n below 1. */
    public static ResultSet checkProc(Connection conn, BigDecimal code, String message, Integer n) throws SQLException {
        // Column types handed to RetailFunctionResult.of for the result it builds.
        int[] types = {Types.NUMERIC, Types.VARCHAR, Types.INTEGER};
        // Success when RetailFunctionResult.isColumnList(conn) holds, whatever n is; otherwise n
        // of 1 or more succeeds and 0 fails with the message.
        if (RetailFunctionResult.isColumnList(conn) || n > 0) {
            return RetailFunctionResult.of(conn, types, RetailFunctionResult.SUCCESS, null, null);
        }
        return RetailFunctionResult.of(conn, types, RetailFunctionResult.FAILURE, "n must be positive", null);
    }

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("retailam");
        am = (RetailApplicationModuleImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM", null);
        // The statement comes from the module's own transaction, so the alias is created in the
        // database the module calls.
        try (Statement st = am.getDBTransaction().createStatement(-1)) {
            // Two statements in one execute: the schema is created only if missing, then the alias
            // binds the procedure name to checkProc.
            st.execute("CREATE SCHEMA IF NOT EXISTS RAM_TEST; CREATE ALIAS RAM_TEST.CHECK_PROC FOR \""
                       + RetailApplicationModuleTest.class.getName() + ".checkProc\"");
        }
    }

    @AfterAll
    static void tearDown() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    @Test
    void storedCallsInTheModulesTransaction() throws Exception {
        am.callStoredProcedure("RAF_AUXSCR_PKG.REGISTER_USER", null, "ann", "K1", "N");
        SQLParam key = new SQLParam(null, ParamType.OUT, Types.VARCHAR);
        // The function returns 1 as a NUMERIC value and fills the OUT parameter key with the
        // registered key "K1".
        assertEquals(BigDecimal.ONE, am.callStoredFunction("RAF_AUXSCR_PKG.GET_PAIRING_KEY", Types.NUMERIC,
                                                           new SQLParam(null, ParamType.OUT, Types.VARCHAR), "ann", key));
        assertEquals("K1", key.getValue());

        // JdbcTemplate runs on the module's transaction, so it sees the registration made just
        // above.
        JdbcTemplate jdbc = new JdbcTemplate(am.getDBTransaction());
        // The update count is 1 because exactly one row matches "ann".
        assertEquals(1, jdbc.update("UPDATE RAF_AUXSCR_USER_PAIRING SET PAIRING_KEY = ? WHERE USER_ID = ?", "K2", "ann"));
        assertEquals("K2", jdbc.queryForString("SELECT PAIRING_KEY FROM RAF_AUXSCR_USER_PAIRING WHERE USER_ID = ?", "ann"));

        // The anonymous block removes the pairing row, leaving a count of 0.
        am.callAnonymousBlock("{ call RAF_AUXSCR_PKG.DEREGISTER_USER(?, ?) }", null, "ann");
        assertEquals(0L, jdbc.queryForLong("SELECT COUNT(*) FROM RAF_AUXSCR_USER_PAIRING WHERE USER_ID = ?", "ann"));

        // On success the returned SQLParam holds the status value, which equals BigDecimal.ONE.
        assertEquals(BigDecimal.ONE, ((SQLParam) am.callRetailStoredProcedure("RAM_TEST.CHECK_PROC", 1)).getValue());
        // On failure the procedure's message surfaces as the JboException message.
        assertEquals("n must be positive",
                     assertThrows(JboException.class, () -> am.callRetailStoredProcedure("RAM_TEST.CHECK_PROC", 0)).getMessage());
    }
}
