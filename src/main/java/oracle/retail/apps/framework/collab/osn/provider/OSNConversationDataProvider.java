/*
 * Implements ConversationDataProvider over HTTP with the JDK HttpClient and Jackson. createSession
 * reads the URL and timeout from the config, and each later call takes them back from the
 * CollabSession it returned, so the object holds no state and one instance can serve any session.
 * Each public method starts its JSON body from request, hands it to post and maps the JSON answer
 * to the common types. post alone talks to the network and turns each failure into
 * RAFCollabException.
 */
package oracle.retail.apps.framework.collab.osn.provider;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Timestamp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.CollabSessionConfig;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDataProvider;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDetails;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMessage;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationDetailsWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMappingWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMessageListWrapper;
import oracle.retail.apps.framework.collab.exception.RAFCollabException;
import oracle.retail.apps.framework.collab.wrapper.CollabSessionWrapper;

/**
 * The "osn" provider: a client of the social network service at the session's endpoint URL. Each call is
 * one POST of a JSON object to a path under the endpoint, answered with a JSON object and status 200;
 * any other status, or no answer within the timeout, throws RAFCollabException.
 * <pre>
 * sessions            {user, password}                        -&gt; {sessionId}
 * conversations       {sessionId, title}                      -&gt; {conversationId, title}
 * conversations/query {sessionId, conversationIds[]}          -&gt; {conversations[{conversationId, title}]}
 * messages            {sessionId, conversationId, offset, max} -&gt; {title, hasMore, messages[{messageId,
 *                     parentMessageId, content, postedDate (epoch ms), postedByUserId, postedByDisplayName}]}
 * logout              {sessionId}                             -&gt; {}
 * </pre>
 * Unknown sessions are answered with 401, unknown conversations of a messages call with 404.
 */
public class OSNConversationDataProvider implements ConversationDataProvider {

    /** The provider name stored with the sessions and mappings of this provider. */
    public static final String PROVIDER = "osn";

    /**
     * Static and shared by every instance; Jackson's ObjectMapper is thread safe once configured,
     * and this one is never reconfigured.
     */
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(OSNConversationDataProvider.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final int OK = 200;

    public OSNConversationDataProvider() {
    }

    @Override
    public CollabSessionWrapper createSession(String username, char[] password, CollabSessionConfig config) {
        // Both values are cast directly, so a value of another type throws ClassCastException; a
        // null timeout reaches post, where unboxing it throws NullPointerException.
        String url = (String) config.getParameter("collab.conversations.osn.endpoint.url");
        Long timeout = (Long) config.getParameter("collab.conversations.osn.endpoint.timeout.ms");
        ObjectNode body = MAPPER.createObjectNode().put("user", username).put("password", new String(password));
        JsonNode answer = post(url, timeout, "sessions", body);
        // The URL and timeout go into the session so later calls need no config; the status is
        // always 200 because post throws on any other.
        return new CollabSessionWrapper(new CollabSession(PROVIDER, answer.get("sessionId").asText(), username, url,
                                                          timeout), OK);
    }

    @Override
    public List<ConversationMappingWrapper> getConversations(CollabSession session, List<ConversationMapping> mappings) {
        ObjectNode body = request(session);
        for (ConversationMapping mapping : mappings) {
            // withArray creates the conversationIds array on its first use, so with no mappings
            // the body holds only the session id.
            body.withArray("conversationIds").add(mapping.getConversationId());
        }
        Map<String, ConversationDetails> found = new HashMap<String, ConversationDetails>();
        // Conversations missing from the answer stay out of found, and wrap then marks their
        // mappings 404.
        for (JsonNode c : post(session, "conversations/query", body).get("conversations")) {
            found.put(c.get("conversationId").asText(), details(c));
        }
        return ConversationMappingWrapper.wrap(mappings, found);
    }

    @Override
    public ConversationDetailsWrapper createConversation(CollabSession session, CreateConvConfig config) {
        ObjectNode body = request(session).put("title", config.getTitle());
        return new ConversationDetailsWrapper(details(post(session, "conversations", body)), OK);
    }

    @Override
    public ConversationMessageListWrapper getMessages(CollabSession session, ConversationMapping conversation,
                                                      int offset, int max) {
        ObjectNode body = request(session).put("conversationId", conversation.getConversationId())
            .put("offset", offset).put("max", max);
        JsonNode answer = post(session, "messages", body);
        // One details object, built from the mapping's id and the answer's title, is shared by
        // every message of the page.
        ConversationDetails parent = new ConversationDetails(conversation.getConversationId(),
                                                             answer.get("title").textValue());
        List<ConversationMessage> messages = new ArrayList<ConversationMessage>();
        for (JsonNode m : answer.get("messages")) {
            // A reply's parent is a placeholder with only the parent's id and this conversation;
            // all its other fields are null.
            ConversationMessage parentMessage = m.hasNonNull("parentMessageId")
                ? new ConversationMessage(m.get("parentMessageId").asText(), parent, null, null, null, null, null)
                : null;
            // textValue gives null for a JSON null or non-text node, while asText gives text for
            // any node; postedDate is read as epoch milliseconds.
            messages.add(new ConversationMessage(m.get("messageId").asText(), parent, parentMessage,
                                                 m.get("content").textValue(),
                                                 new Timestamp(m.get("postedDate").asLong()),
                                                 m.get("postedByUserId").textValue(),
                                                 m.get("postedByDisplayName").textValue()));
        }
        return new ConversationMessageListWrapper(messages, answer.get("hasMore").asBoolean(), OK);
    }

    @Override
    public void logout(CollabSession session) {
        // The answer is parsed and dropped; only a non-200 status or a failed call surfaces, as
        // RAFCollabException.
        post(session, "logout", request(session));
    }

    private static ConversationDetails details(JsonNode conversation) {
        return new ConversationDetails(conversation.get("conversationId").asText(),
                                       conversation.get("title").textValue());
    }

    private static ObjectNode request(CollabSession session) {
        return MAPPER.createObjectNode().put("sessionId", session.getSessionId());
    }

    private static JsonNode post(CollabSession session, String path, ObjectNode body) {
        return post(session.getEndpointUrl(), session.getTimeoutMs(), path, body);
    }

    private static JsonNode post(String url, Long timeoutMs, String path, ObjectNode body) {
        // One value bounds both the connect and the whole request, so 5000 allows five seconds for
        // each.
        Duration timeout = Duration.ofMillis(timeoutMs);
        try {
            // Adds a slash only when the URL lacks one, so endpoints ending in /api and /api/ with
            // path messages both give .../api/messages.
            HttpRequest request = HttpRequest.newBuilder(URI.create(url.endsWith("/") ? url + path : url + "/" + path))
                .timeout(timeout).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body))).build();
            // A new client is built for each call, carrying that call's connect timeout; no client
            // is kept between calls.
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(timeout).build()
                .send(request, HttpResponse.BodyHandlers.ofString());
            // Any status but 200 fails, other 2xx codes included, and the body goes into both the
            // log and the message.
            if (response.statusCode() != OK) {
                String error = "Social network call " + path + " failed with status " + response.statusCode() + ": "
                               + response.body();
                LOGGER.severe(error);
                throw new RAFCollabException(error);
            }
            // A body that is not JSON makes readTree throw a Jackson exception, which is an
            // IOException and is caught below.
            return MAPPER.readTree(response.body());
        } catch (IOException e) {
            LOGGER.severe(e.getMessage(), e);
            throw new RAFCollabException(e);
        } catch (InterruptedException e) {
            LOGGER.severe(e.getMessage(), e);
            // Restores the interrupt flag, which is cleared when InterruptedException is thrown,
            // so callers further up still see it.
            Thread.currentThread().interrupt();
            throw new RAFCollabException(e);
        }
    }
}
