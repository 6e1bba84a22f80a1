package oracle.retail.apps.framework.conversation.publicmodel.dao;

import java.util.List;

import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDetails;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;

/**
 * Data Access Object (DAO) interface for the conversation Mapping Table (RAF_
 * Conversation_MAPPING). This JDBC DAO specifically deals with the basic
 * operational functions - for the target: social context to conversationId.
 */
public interface ConversationDao {

	/**
	 * Loads the conversations known by an application for the SocialContext
	 * provided. If none are found null is returned.
	 *
	 * @param soc
	 * @return
	 */
	public List<ConversationMapping> getConversationsForContext(SocialObjectDef soc);

	/**
	 * Maps a RAF Java Object (with session bookkeeping) with regards to the persisted
	 * representation in the RAF table.
	 * @param session
	 * @param def
	 * @param config
	 * @return
	 */
	ConversationMapping putConversationMapping(CollabSession session, SocialObjectDef def, CreateConvConfig config, ConversationDetails details);
	
	/**
	 * This method deletes the conversation mapping from FW DB.
	 */
	public void deleteConversationMapping(ConversationMapping conversation);
	
	/**
	 * This method deletes the conversation mappings from FW DB.
	 */
	public void deleteConversationMappings(SocialObjectDef soc);
}
