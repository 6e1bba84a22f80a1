/*
 * Tests AppsDBUtils calls of stored functions, procedures and anonymous blocks, and SQLParam's
 * mapping of Java values to SQL types, against H2 aliases built from this class's static methods.
 * createDatabase registers twice, numbers, echo, checkPositive and checkProc in schema JU_PKG. The
 * methods that return a ResultSet build it with RetailFunctionResult. When the call only asks for
 * the column list, they supply that; otherwise they supply the values written back to OUT and IN
 * OUT parameters. The retail calls throw a JboException carrying the database text only when a
 * failure comes with text. A failure without text, as checkPositive(0) gives, comes back as zero.
 */
package oracle.retail.apps.framework.jdbc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

import javax.sql.rowset.CachedRowSet;

import oracle.jbo.JboException;
import oracle.jdbc.OracleDriver;
import oracle.jpub.runtime.MutableStruct;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.db.RetailFunctionResult;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

import org.h2.tools.SimpleResultSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stored functions and procedures called here are the test's own, after the project's OUT convention. */
public class JdbcUtilTest {

    /**
     * Column types of echo's result, in parameter order: text, number, output text, bytes.
     */
    private static final int[] PROC_TYPES = {Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.VARBINARY};

    private static Connection conn;

    @BeforeAll
    static void createDatabase() throws Exception {
        TestDatabase.create("jdbcutiltest");
        conn = new OracleDriver().connect("jdbc:oracle:thin:@raf", new Properties());
        // An opening quote, the class name and a dot; each alias below appends a method name and
        // the closing quote, giving H2 the quoted method path.
        String cls = "\"" + JdbcUtilTest.class.getName() + ".";
        try (Statement st = conn.createStatement()) {
            // One execute call runs all six statements, separated by semicolons.
            st.execute("CREATE SCHEMA IF NOT EXISTS JU_PKG;"
                       + "CREATE ALIAS JU_PKG.TWICE FOR " + cls + "twice\";"
                       + "CREATE ALIAS JU_PKG.NUMBERS FOR " + cls + "numbers\";"
                       + "CREATE ALIAS JU_PKG.ECHO FOR " + cls + "echo\";"
                       + "CREATE ALIAS JU_PKG.CHECK_POSITIVE FOR " + cls + "checkPositive\";"
                       + "CREATE ALIAS JU_PKG.CHECK_PROC FOR " + cls + "checkProc\"");
        }
    }

    /** FN(n) RETURN NUMBER */
    public static Integer twice(Integer n) {
        // 21 gives 42.
        return n * 2;
    }

    /** FN(n) RETURN cursor of the numbers 1..n */
    public static ResultSet numbers(Connection c, Integer n) throws SQLException {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("N", Types.INTEGER, 0, 0);
        // When only the column list is asked for, the loop adds no rows; otherwise n = 3 gives the
        // rows 1, 2, 3.
        for (int i = 1; !RetailFunctionResult.isColumnList(c) && i <= n; i++) {
            rs.addRow(i);
        }
        return rs;
    }

    /** PROC(i_text IN, io_num IN OUT, o_text OUT, io_bytes IN OUT) */
    public static ResultSet echo(Connection c, String text, Integer num, String out, byte[] bytes) throws SQLException {
        // Column-list request: the four column types and no values.
        if (RetailFunctionResult.isColumnList(c)) {
            return RetailFunctionResult.of(c, PROC_TYPES);
        }
        // The first column is null because i_text is IN only. num 21 returns as 42, "a" returns as
        // "a!", and the two bytes are swapped, so {1,2} becomes {2,1}.
        return RetailFunctionResult.of(c, PROC_TYPES, null, num * 2, text + "!", new byte[] {bytes[1], bytes[0]});
    }

    /** FN(o_error OUT, n) RETURN NUMBER: fails for n < 0, returns code 0 without text for n = 0 */
    public static ResultSet checkPositive(Connection c, String oError, Integer n) throws SQLException {
        if (RetailFunctionResult.isColumnList(c)) {
            return RetailFunctionResult.success(c);
        }
        // A positive n succeeds. n = 0 fails without text, which the retail call returns as zero;
        // n = -1 fails with "negative: -1".
        return n > 0 ? RetailFunctionResult.success(c) : RetailFunctionResult.failure(c, n < 0 ? "negative: " + n : null);
    }

    /** PROC(o_code OUT, o_msg OUT, n) */
    public static ResultSet checkProc(Connection c, BigDecimal oCode, String oMsg, Integer n) throws SQLException {
        // Gives the same outcome as the function for the same n, with the code and message as OUT
        // parameters.
        return checkPositive(c, oMsg, n);
    }

    /** An object-type value shaped as generated type classes are: name in _SQL_NAME, factory from getORADataFactory. */
    public static class ItemObj implements ORAData, ORADataFactory {
        /**
         * SQLParam reads this as the SQL type name.
         */
        public static final String _SQL_NAME = "RAF.ITEM_OBJ";
        /**
         * getORADataFactory returns this instance, so the test can check identity with assertSame.
         */
        public static final ItemObj FACTORY = new ItemObj();
        MutableStruct _struct;

        public static ORADataFactory getORADataFactory() {
            return FACTORY;
        }
    }

    @Test
    void callsStoredFunctionsProceduresAndBlocks() throws Exception {
        assertEquals(42, AppsDBUtils.callStoredFunction(conn, "JU_PKG.TWICE", Types.INTEGER, 21));

        // A cursor result comes back as a CachedRowSet; n = 3 gives three rows.
        CachedRowSet cursor = (CachedRowSet) AppsDBUtils.callStoredFunction(conn, "JU_PKG.NUMBERS", JDBCType.CURSOR.typeCode(), 3);
        assertEquals(3, cursor.size());

        SQLParam in = new SQLParam("a", ParamType.IN, Types.VARCHAR);
        SQLParam inOut = new SQLParam(21, ParamType.INOUT, Types.INTEGER);
        SQLParam out = new SQLParam(null, ParamType.OUT, Types.VARCHAR);
        // Built from the value alone, so the type comes from byte[]; the mode is set to IN OUT
        // afterwards.
        SQLParam bytes = new SQLParam(new byte[] {1, 2});
        bytes.setParamType(ParamType.INOUT);
        AppsDBUtils.callStoredProcedure(conn, "JU_PKG.ECHO", in, inOut, out, bytes);
        // The IN value stays as it was; the IN OUT and OUT params receive the returned values.
        assertEquals("a", in.getValue());
        assertEquals(42, inOut.getValue());
        assertEquals("a!", out.getValue());
        // a byte[] value is typed VARBINARY
        assertEquals(Types.VARBINARY, bytes.getSqlTypeCode());
        assertArrayEquals(new byte[] {2, 1}, (byte[]) bytes.getValue());

        // Cleared so the next assert proves the block wrote it.
        out.setValue(null);
        // Plain values are bound as they are, while the SQLParam keeps its OUT mode and receives
        // "b!".
        AppsDBUtils.callAnonymousBlock(conn, "{ call JU_PKG.ECHO(?, ?, ?, ?) }", "b", 1, out, new byte[] {1, 2});
        assertEquals("b!", out.getValue());
    }

    @Test
    void retailCallsFailOnlyOnCodeZeroWithDatabaseText() {
        // Success returns code 1.
        assertEquals(BigDecimal.ONE, AppsDBUtils.callRetailStoredFunction(conn, "JU_PKG.CHECK_POSITIVE", 5));
        assertEquals(BigDecimal.ZERO, AppsDBUtils.callRetailStoredFunction(conn, "JU_PKG.CHECK_POSITIVE", 0));
        assertEquals("negative: -1",
                     assertThrows(JboException.class, () -> AppsDBUtils.callRetailStoredFunction(conn, "JU_PKG.CHECK_POSITIVE", -1)).getMessage());

        // The procedure call returns the code as a SQLParam rather than as a bare number.
        assertEquals(BigDecimal.ONE, ((SQLParam) AppsDBUtils.callRetailStoredProcedure(conn, "JU_PKG.CHECK_PROC", 5)).getValue());
        assertEquals("negative: -2",
                     assertThrows(JboException.class, () -> AppsDBUtils.callRetailStoredProcedure(conn, "JU_PKG.CHECK_PROC", -2)).getMessage());
    }

    @Test
    void convertsJavaValuesToSqlForms() {
        // An ORAData value maps to STRUCT, with the type name from _SQL_NAME and the factory from
        // getORADataFactory.
        SQLParam object = new SQLParam(new ItemObj());
        assertEquals(Types.STRUCT, object.getSqlTypeCode());
        assertEquals("RAF.ITEM_OBJ", object.getSqlTypeName());
        assertSame(ItemObj.FACTORY, object.getORADataFactory());

        assertTrue(AppsDBUtils.int2boolean(1));
        // Only the Integer 1 is true; 2, the Long 1 and null all give false.
        assertFalse(AppsDBUtils.int2boolean(2) || AppsDBUtils.int2boolean(1L) || AppsDBUtils.int2boolean(null));
        assertEquals(1, AppsDBUtils.boolean2int(Boolean.TRUE));
        // Only Boolean.TRUE gives 1; FALSE, the String "true" and null each give 0, so the sum is
        // 0.
        assertEquals(0, AppsDBUtils.boolean2int(Boolean.FALSE) + AppsDBUtils.boolean2int("true") + AppsDBUtils.boolean2int(null));
    }
}
