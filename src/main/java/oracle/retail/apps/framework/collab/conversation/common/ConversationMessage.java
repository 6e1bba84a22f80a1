/*
 * An immutable message, linked to its conversation's details and, for a reply, to the message it
 * answers. The osn provider makes that parent a bare message holding only the parent's id and
 * conversation, with every other field null, so code that walks parentMessage must not expect
 * content there. The stub provider links each reply to the full first message instead.
 */
package oracle.retail.apps.framework.collab.conversation.common;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A message of a conversation; a reply names the message it answers, the first message has none.
 */
public class ConversationMessage implements Serializable {
    private final String messageId;
    private final ConversationDetails parentConversation;
    private final ConversationMessage parentMessage;
    private final String messageContent;
    private final Timestamp postedDate;
    private final String postedByUserId;
    private final String postedByDisplayName;

    public ConversationMessage(String messageId, ConversationDetails parentConversation,
                               ConversationMessage parentMessage, String messageContent, Timestamp postedDate,
                               String postedByUserId, String postedByDisplayName) {
        this.messageId = messageId;
        this.parentConversation = parentConversation;
        this.parentMessage = parentMessage;
        this.messageContent = messageContent;
        this.postedDate = postedDate;
        this.postedByUserId = postedByUserId;
        this.postedByDisplayName = postedByDisplayName;
    }

    public String getMessageId() {
        return messageId;
    }

    public ConversationDetails getParentConversation() {
        return parentConversation;
    }

    public ConversationMessage getParentMessage() {
        return parentMessage;
    }

    public String getMessageContent() {
        return messageContent;
    }

    /**
     * The osn provider builds it from epoch milliseconds in the answer; the stub provider takes
     * the clock when the conversation is created.
     */
    public Timestamp getPostedDate() {
        return postedDate;
    }

    public String getPostedByUserId() {
        return postedByUserId;
    }

    public String getPostedByDisplayName() {
        return postedByDisplayName;
    }
}
