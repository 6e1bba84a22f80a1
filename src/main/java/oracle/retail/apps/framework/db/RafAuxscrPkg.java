package oracle.retail.apps.framework.db;

import static oracle.retail.apps.framework.db.RetailFunctionResult.update;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

/**
 * The database package RAF_AUXSCR_PKG (schema script auxscreen.sql): one pairing key per user in
 * RAF_AUXSCR_USER_PAIRING, changed in the caller's transaction. Retail convention of
 * {@link RetailFunctionResult}: return code 1 on success, 0 with the error text on failure.
 */
public final class RafAuxscrPkg {

    /**
     * Column 1 is the return code and column 2 is o_error. Column 3 is the user id IN placeholder
     * and stays null. Column 4 is the pairing key OUT.
     */
    private static final int[] GET_PAIRING_KEY_TYPES = {Types.NUMERIC, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR};

    private RafAuxscrPkg() {
    }

    /**
     * GET_PAIRING_KEY(o_error, user id, pairing key OUT): the user's pairing key; a user who has none
     * gets a new random key, stored only when the user registers with it.
     */
    public static ResultSet getPairingKey(Connection conn, String oError, String userId, String pairingKey)
        throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            // Even the column list carries all four columns, so its shape matches the call's
            // placeholders.
            return RetailFunctionResult.of(conn, GET_PAIRING_KEY_TYPES);
        }
        try {
            // A new key is not written here, so two calls for an unregistered user return
            // different keys.
            String key = currentKey(conn, userId);
            return RetailFunctionResult.of(conn, GET_PAIRING_KEY_TYPES, RetailFunctionResult.SUCCESS, null, null,
                                           key != null ? key : UUID.randomUUID().toString());
        } catch (SQLException e) {
            return RetailFunctionResult.of(conn, GET_PAIRING_KEY_TYPES, RetailFunctionResult.FAILURE, e.getMessage(),
                                           null, null);
        }
    }

    /**
     * REGISTER_USER(o_error, user id, pairing key, replace 'Y'/'N'): stores the user's pairing key; a
     * user who has one already fails unless replace is 'Y'.
     */
    public static ResultSet registerUser(Connection conn, String oError, String userId, String pairingKey,
                                         String replaceExisting) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        try {
            String current = currentKey(conn, userId);
            // Any value other than exactly 'Y', null included, refuses to replace.
            if (current != null && !"Y".equals(replaceExisting)) {
                return RetailFunctionResult.failure(conn, "User " + userId + " is already registered");
            }
            // Both statements bind the key first and then the user id, so one parameter list fits
            // either.
            update(conn, current != null ? "UPDATE RAF_AUXSCR_USER_PAIRING SET PAIRING_KEY = ? WHERE USER_ID = ?"
                                         : "INSERT INTO RAF_AUXSCR_USER_PAIRING (PAIRING_KEY, USER_ID) VALUES (?, ?)",
                   pairingKey, userId);
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }

    /** DEREGISTER_USER(o_error, user id): removes the user's pairing key; fails when there is none. */
    public static ResultSet deregisterUser(Connection conn, String oError, String userId) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        try {
            // An update count of 0 means the user had no row.
            if (update(conn, "DELETE FROM RAF_AUXSCR_USER_PAIRING WHERE USER_ID = ?", userId) == 0) {
                return RetailFunctionResult.failure(conn, "User " + userId + " is not registered");
            }
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }

    private static String currentKey(Connection conn, String userId) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                 "SELECT PAIRING_KEY FROM RAF_AUXSCR_USER_PAIRING WHERE USER_ID = ?")) {
            ps.setString(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                // Null when the user has no row. Only the first row is read.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
