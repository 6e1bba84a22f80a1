package oracle.retail.apps.framework.collab.conversation.common;

import java.util.List;

import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.CollabSessionConfig;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationDetailsWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMappingWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMessageListWrapper;
import oracle.retail.apps.framework.collab.wrapper.CollabSessionWrapper;

/**
 * A service that holds conversations and their messages. A provider keeps no state of its own between
 * calls: all it needs comes with the session. Failures throw RAFCollabException.
 */
public interface ConversationDataProvider {

    /** Opens a session for the user; the config holds the endpoint settings. */
    CollabSessionWrapper createSession(String username, char[] password, CollabSessionConfig config);

    /** The mappings with the details of their conversations filled in. */
    List<ConversationMappingWrapper> getConversations(CollabSession session, List<ConversationMapping> mappings);

    /** Creates a conversation titled by the config. */
    ConversationDetailsWrapper createConversation(CollabSession session, CreateConvConfig config);

    /** At most max messages of the conversation from offset on, oldest first. */
    ConversationMessageListWrapper getMessages(CollabSession session, ConversationMapping conversation, int offset,
                                               int max);

    /** Closes the session; later calls with it fail. */
    void logout(CollabSession session);
}
