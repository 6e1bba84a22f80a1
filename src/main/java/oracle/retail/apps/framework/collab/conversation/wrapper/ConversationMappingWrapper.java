package oracle.retail.apps.framework.collab.conversation.wrapper;

import java.io.Serializable;

import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;

/**
 * A conversation mapping and the provider's status code of the call (HTTP style, 200 = OK).
 */
public class ConversationMappingWrapper implements Serializable {
    private ConversationMapping mapping;
    private int statusCode;

    public ConversationMappingWrapper() {
    }

    public ConversationMapping getMapping() {
        return mapping;
    }

    public void setMapping(ConversationMapping mapping) {
        this.mapping = mapping;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
