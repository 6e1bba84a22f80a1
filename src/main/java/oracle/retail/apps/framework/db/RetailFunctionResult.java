package oracle.retail.apps.framework.db;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Builds the one row that a stored package function of this project returns.
 * <p>The convention, one for all functions: the database has no OUT parameters, so a function
 * {@code PKG.FN} is a Java static method registered as an H2 table function
 * ({@code CREATE SCHEMA IF NOT EXISTS PKG; CREATE ALIAS PKG.FN FOR "pkg.Cls.method";}) whose first
 * parameter is the {@link Connection} and whose further parameters are the call's placeholders after the
 * return value ({@code { ? = call PKG.FN(?,?,...) }}: placeholder 2 is the first method parameter after the
 * connection; with {@code { call PKG.PROC(?,...) }} placeholder 1 is). It returns one row; the callable
 * statement's OUT parameter n is read from column n of that row. So for the retail form
 * {@code FN(o_error OUT VARCHAR2, ...) RETURN NUMBER}: column 1 = return code (NUMERIC, {@link #SUCCESS} 1 or
 * {@link #FAILURE} 0), column 2 = o_error (VARCHAR, the error text when the code is 0), further OUT values
 * at their placeholder index (the columns of IN placeholders stay null; every path of a function returns the
 * same columns, so a function with further OUT values uses {@link #of} on its failure path too). OUT-only
 * placeholders arrive as
 * null. A placeholder registered with the ref-cursor code reads as the call's whole result, so a function
 * that returns a cursor returns its rows instead.</p>
 * <p>H2 first calls the function on a connection whose URL is {@value #COLUMN_LIST_URL}, with null values,
 * only to learn the columns: the function must do no work then; {@link #isColumnList} tells it, and the
 * methods here return the columns without a row then.</p>
 * <pre>
 * public static ResultSet deleteTask(Connection conn, String oError, Long id) throws SQLException {
 *     if (RetailFunctionResult.isColumnList(conn)) {
 *         return RetailFunctionResult.success(conn);
 *     }
 *     ... work on conn ...
 *     return RetailFunctionResult.success(conn);
 * }
 * </pre>
 */
public final class RetailFunctionResult {

    /** The URL of the connection on which H2 only learns a table function's columns. */
    public static final String COLUMN_LIST_URL = "jdbc:columnlist:connection";
    /** Retail return code of success. */
    public static final BigDecimal SUCCESS = BigDecimal.ONE;
    /** Retail return code of failure. */
    public static final BigDecimal FAILURE = BigDecimal.ZERO;

    /**
     * The columns of the plain retail row: return code, then o_error.
     */
    private static final int[] RETAIL_TYPES = {Types.NUMERIC, Types.VARCHAR};

    private RetailFunctionResult() {
    }

    /** True when H2 calls only to learn the columns. */
    public static boolean isColumnList(Connection conn) throws SQLException {
        // H2 uses this URL only for the column-learning call; any other connection means a real
        // call.
        return COLUMN_LIST_URL.equals(conn.getMetaData().getURL());
    }

    /** Retail row: return code 1, no error. */
    public static ResultSet success(Connection conn) throws SQLException {
        return of(conn, RETAIL_TYPES, SUCCESS, null);
    }

    /** Retail row: return code 0 with the error text. */
    public static ResultSet failure(Connection conn, String error) throws SQLException {
        return of(conn, RETAIL_TYPES, FAILURE, error);
    }

    /**
     * One row with a column per placeholder index: column n has type {@code sqlTypes[n-1]}
     * ({@link Types}) and value {@code values[n-1]}. No row on the column-list connection.
     */
    public static ResultSet of(Connection conn, int[] sqlTypes, Object... values) throws SQLException {
        SimpleResultSet rs = new SimpleResultSet();
        for (int i = 0; i < sqlTypes.length; i++) {
            // Columns are named by placeholder index, so column 1 is P1.
            rs.addColumn("P" + (i + 1), sqlTypes[i], 0, 0);
        }
        // The column-list call gets the columns and no row, so H2 learns the shape without a
        // result.
        if (!isColumnList(conn)) {
            // values[i] goes to column i+1, so callers pass one value per column, nulls included,
            // as the failure paths do.
            rs.addRow(values);
        }
        return rs;
    }

    /**
     * Runs one statement of a function on the connection, the values bound as its parameters in order.
     * @return the update count
     */
    static int update(Connection conn, String sql, Object... values) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters start at 1. setObject leaves the SQL type to the driver, based
                // on the Java value.
                ps.setObject(i + 1, values[i]);
            }
            // The count lets callers tell no matching row (0) from success.
            return ps.executeUpdate();
        }
    }
}
