package oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.common;

import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.CollabSessionConfig;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMappingWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMessageListWrapper;
import oracle.retail.apps.framework.collab.wrapper.CollabIntWrapper;
import oracle.retail.apps.framework.collab.wrapper.CollabSessionWrapper;

/**
 * This interface defines the API that provides access to social networking collaboration services.
 * The calls are delegated to a conversation data provider, and conversations are mapped to
 * social contexts in the RAF tables. Results are returned in wrapper objects.
 */
public interface ConversationAM extends ApplicationModule {

    /**
     * Creates a new conversation and maps that to the social context requested.
     */
    ConversationMappingWrapper createConversation(oracle.retail.apps.framework.collab.common.CollabSession session, oracle.retail.apps.framework.collab.common.SocialObjectDef def, oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig config);

    /**
     * Returns the count of messages in a conversation for a given session.
     */
    CollabIntWrapper getMessageCount(oracle.retail.apps.framework.collab.common.CollabSession session, oracle.retail.apps.framework.collab.conversation.common.ConversationMapping conversation);
    
    /**
     * Retrieves a page of messages for the conversation provided, starting at the given offset.
     * @param offset
     * @param max
     */
    ConversationMessageListWrapper getMessages(oracle.retail.apps.framework.collab.common.CollabSession session, oracle.retail.apps.framework.collab.conversation.common.ConversationMapping conversation, int offset, int max);
    
    /**
     * Retrieves a list of conversations mapped to the social context provided.
     * @param session
     */
    List<ConversationMappingWrapper> getConversations(oracle.retail.apps.framework.collab.common.CollabSession session, oracle.retail.apps.framework.collab.common.SocialObjectDef def);
    
    /**
     * Creates a session with the underlying social data provider. The returned wrapper
     * contains the status for the call made to the provider.
     * @param username The user to create the session for
     * @param password The user's credentials
     */
    CollabSessionWrapper createSession(String username, char[] password, CollabSessionConfig config);


    /**
     * Closes the conversation session.
     * @param session
     */
    void logout(CollabSession session);
     
    /**
     * Exercises the conversation calls end to end with sample data.
     **/
    void testMethodCalls(String userName, String pass);


	/**
	 * Deletes a single conversation mapping.
	 */
	void deleteConversationMapping(ConversationMapping conversation);


	/**
	 * Deletes all conversation mappings for a social context.
	 */
	void deleteConversationMappings(SocialObjectDef def);
}
