package oracle.retail.apps.framework.db;

import static oracle.retail.apps.framework.db.RetailFunctionResult.update;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The database package RAF_CONVERSATION_PKG (schema script conversation.sql): deletes rows of
 * RAF_CONVERSATION_MAPPING in the caller's transaction. Retail convention of {@link RetailFunctionResult}:
 * return code 1 on success, 0 with the error text on failure.
 */
public final class RafConversationPkg {

    /**
     * This is a shared prefix. The single delete narrows it further by provider and conversation
     * id.
     */
    private static final String SQL_DELETE =
        "DELETE FROM RAF_CONVERSATION_MAPPING WHERE SOCIAL_OBJECT_ID = ? AND SOCIAL_OBJECT_TYPE = ?";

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
            // Binding follows the appended clause: object id, type, provider, conversation id.
            if (update(conn, SQL_DELETE + " AND CONVERSATION_PROVIDER = ? AND CONVERSATION_ID = ?", socialObjectId,
                       socialObjectType, provider, conversationId) == 0) {
                // The message reads "conversation id of provider for type:id".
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
            // The count is ignored, so an object with no mappings also returns success.
            update(conn, SQL_DELETE, socialObjectId, socialObjectType);
            return RetailFunctionResult.success(conn);
        } catch (SQLException e) {
            return RetailFunctionResult.failure(conn, e.getMessage());
        }
    }
}
