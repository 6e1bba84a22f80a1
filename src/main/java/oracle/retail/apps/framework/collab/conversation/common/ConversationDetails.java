/*
 * An immutable pair of a provider's conversation id and title, built by both providers from their
 * answers and pointed to by mappings and messages.
 */
package oracle.retail.apps.framework.collab.conversation.common;

import java.io.Serializable;

/**
 * A conversation as the provider holds it.
 */
public class ConversationDetails implements Serializable {
    private final String conversationId;
    private final String title;

    public ConversationDetails(String conversationId, String title) {
        this.conversationId = conversationId;
        this.title = title;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }
}
