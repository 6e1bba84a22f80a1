package oracle.retail.apps.framework.collab.conversation.wrapper;

import java.io.Serializable;

import oracle.retail.apps.framework.collab.conversation.common.ConversationDetails;

/**
 * A conversation's details and the provider's status code of the call (HTTP style, 200 = OK).
 */
public class ConversationDetailsWrapper implements Serializable {
    private final ConversationDetails details;
    private final int statusCode;

    public ConversationDetailsWrapper(ConversationDetails details, int statusCode) {
        this.details = details;
        // The shown providers always pass 200 here, because they report failures by throwing
        // RAFCollabException rather than with a status code.
        this.statusCode = statusCode;
    }

    public ConversationDetails getDetails() {
        return details;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
