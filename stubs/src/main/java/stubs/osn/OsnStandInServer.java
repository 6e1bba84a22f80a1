/* Stand-in for the social network service that the "osn" conversation provider calls: plain, in memory, on loopback. */
package stubs.osn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers the provider's calls (see OSNConversationDataProvider): POST of a JSON object to
 * {@code sessions}, {@code conversations}, {@code conversations/query}, {@code messages} or {@code logout};
 * 200 with a JSON object, 401 for an unknown session, 404 for an unknown conversation or path.
 * Any user and password open a session. Messages are added with {@link #addMessage}, as other users of
 * the service would post them. Start it with {@link #start()} (127.0.0.1, a free port) and point
 * {@code collab.conversations.osn.endpoint.url} at {@link #getUrl()}; or run {@link #main} to start one
 * that prints its URL and serves until the process ends.
 */
public final class OsnStandInServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> titles = new HashMap<String, String>();
    private final Map<String, List<ObjectNode>> messages = new HashMap<String, List<ObjectNode>>();

    private OsnStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** A new server listening on 127.0.0.1 at a free port. */
    public static OsnStandInServer start() throws IOException {
        OsnStandInServer s = new OsnStandInServer();
        s.server.start();
        return s;
    }

    /** The endpoint URL, ending with "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Posts a message to the conversation (parentMessageId null for a first message); returns its id. */
    public synchronized String addMessage(String conversationId, String parentMessageId, String userId,
                                          String displayName, String content) {
        String id = "m" + ids.incrementAndGet();
        messages.get(conversationId).add(MAPPER.createObjectNode().put("messageId", id)
                                         .put("parentMessageId", parentMessageId).put("content", content)
                                         .put("postedDate", System.currentTimeMillis()).put("postedByUserId", userId)
                                         .put("postedByDisplayName", displayName));
        return id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonNode in;
        try (InputStream body = exchange.getRequestBody()) {
            in = MAPPER.readTree(body);
        }
        int status;
        ObjectNode out = MAPPER.createObjectNode();
        synchronized (this) {
            status = answer(exchange.getRequestURI().getPath(), in, out);
        }
        byte[] bytes = MAPPER.writeValueAsString(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Fills the answer for the path and returns its status. */
    private int answer(String path, JsonNode in, ObjectNode out) {
        if (path.equals("/sessions")) {
            String id = "s" + ids.incrementAndGet();
            sessions.put(id, in.get("user").textValue());
            out.put("sessionId", id);
            return 200;
        }
        if (!sessions.containsKey(in.path("sessionId").asText())) {
            out.put("error", "unknown session");
            return 401;
        }
        switch (path) {
            case "/conversations":
                String id = "c" + ids.incrementAndGet();
                titles.put(id, in.get("title").textValue());
                messages.put(id, new ArrayList<ObjectNode>());
                out.put("conversationId", id).put("title", titles.get(id));
                return 200;
            case "/conversations/query":
                for (JsonNode c : in.get("conversationIds")) {
                    if (titles.containsKey(c.asText())) {
                        out.withArray("conversations").addObject().put("conversationId", c.asText())
                            .put("title", titles.get(c.asText()));
                    }
                }
                out.withArray("conversations");
                return 200;
            case "/messages":
                List<ObjectNode> all = messages.get(in.get("conversationId").asText());
                if (all == null) {
                    out.put("error", "unknown conversation");
                    return 404;
                }
                int from = Math.min(in.get("offset").asInt(), all.size());
                int to = (int) Math.min(all.size(), (long) in.get("offset").asInt() + in.get("max").asInt());
                out.put("title", titles.get(in.get("conversationId").asText())).put("hasMore", to < all.size());
                out.putArray("messages").addAll(all.subList(from, to));
                return 200;
            case "/logout":
                sessions.remove(in.get("sessionId").asText());
                return 200;
            default:
                out.put("error", "unknown path");
                return 404;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().getUrl());
    }
}
