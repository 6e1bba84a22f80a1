package oracle.retail.apps.framework.collab.conversation.wrapper;

import java.io.Serializable;
import java.util.List;

import oracle.retail.apps.framework.collab.conversation.common.ConversationMessage;

/**
 * One page of a conversation's messages, whether more follow it, and the provider's status code of the
 * call (HTTP style, 200 = OK).
 */
public class ConversationMessageListWrapper implements Serializable {
    private final List<ConversationMessage> messages;
    private final boolean moreMessages;
    private final int statusCode;

    public ConversationMessageListWrapper(List<ConversationMessage> messages, boolean moreMessages, int statusCode) {
        this.messages = messages;
        // True when messages follow this page. The next page then starts at this page's offset
        // plus the number of messages in it.
        this.moreMessages = moreMessages;
        this.statusCode = statusCode;
    }

    public List<ConversationMessage> getMessages() {
        return messages;
    }

    public boolean hasMoreMessages() {
        return moreMessages;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
