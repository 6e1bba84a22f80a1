package oracle.retail.apps.framework.collab.conversation.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.retail.apps.framework.collab.conversation.common.ConversationDetails;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;

/**
 * A conversation mapping and the provider's status code of the call (HTTP style, 200 = OK).
 */
public class ConversationMappingWrapper implements Serializable {
    private static final int OK = 200;
    private static final int NOT_FOUND = 404;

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

    /**
     * Fills in each mapping's conversation details from the found ones, by conversation id, and wraps
     * it: status 200 when its conversation was found, 404 when not.
     */
    public static List<ConversationMappingWrapper> wrap(List<ConversationMapping> mappings,
                                                        Map<String, ConversationDetails> found) {
        // One wrapper per mapping, in the order of the mappings. An empty list gives an empty
        // result, and mappings sharing an id share the same details.
        List<ConversationMappingWrapper> result = new ArrayList<ConversationMappingWrapper>();
        for (ConversationMapping mapping : mappings) {
            ConversationDetails details = found.get(mapping.getConversationId());
            // Changes the caller's mapping in place and replaces any details it held before. A
            // mapping whose id is not among the found ones gets null.
            mapping.setConversationDetails(details);
            ConversationMappingWrapper wrapper = new ConversationMappingWrapper();
            wrapper.setMapping(mapping);
            wrapper.setStatusCode(details == null ? NOT_FOUND : OK);
            result.add(wrapper);
        }
        return result;
    }
}
