package oracle.retail.apps.framework.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The database package RAF_CONVERSATION_PKG (schema script conversation.sql): deletes rows of
 * RAF_CONVERSATION_MAPPING in the caller's transaction. Retail convention of {@link RetailFunctionResult}:
 * return code 1 on success, 0 with the error text on failure.
 */
public final class RafConversationPkg {

    private RafConversationPkg() {
    }

    /**
     * DELETE_CONVERSATION_MAPPING(o_error, social object id, social object type, provider, conversation id):
     * deletes that mapping; fails when there is none.
     */
    public static ResultSet deleteConversationMapping(Connection conn, String oError, String socialObjectId,
                                                      String socialObjectType, String provider,
                                                      String conversationId) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        try {
            if (delete(conn, " AND CONVERSATION_PROVIDER = ? AND CONVERSATION_ID = ?", socialObjectId,
                       socialObjectType, provider, conversationId) == 0) {
                return RetailFunctionResult.failure(conn, "No conversation mapping " + conversationId + " of "
                                                    + provider + " for " + socialObjectType + ":" + socialObjectId);
            }
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }

    /**
     * DELETE_CONVERSATION_MAPPINGS(o_error, social object id, social object type): deletes all mappings of
     * the social object, none included.
     */
    public static ResultSet deleteConversationMappings(Connection conn, String oError, String socialObjectId,
                                                       String socialObjectType) throws SQLException {
        if (RetailFunctionResult.isColumnList(conn)) {
            return RetailFunctionResult.success(conn);
        }
        try {
            delete(conn, "", socialObjectId, socialObjectType);
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }

    private static int delete(Connection conn, String moreWhere, String... values) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                 "DELETE FROM RAF_CONVERSATION_MAPPING WHERE SOCIAL_OBJECT_ID = ? AND SOCIAL_OBJECT_TYPE = ?"
                 + moreWhere)) {
            for (int i = 0; i < values.length; i++) {
                ps.setString(i + 1, values[i]);
            }
            return ps.executeUpdate();
        }
    }
}
