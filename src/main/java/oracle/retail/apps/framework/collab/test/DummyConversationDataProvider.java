/*
 * Implements ConversationDataProvider in memory, with no network. One AtomicLong numbers sessions,
 * conversations and messages from a single sequence, so ids are unique across all three kinds.
 * Every read and write of the static maps locks on SESSIONS. createConversation builds its
 * messages outside the lock and then stores the conversation and its messages in one locked step,
 * so no call sees one stored without the other.
 */
package oracle.retail.apps.framework.collab.test;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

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
 * The "stub" provider: sessions, conversations and messages held in memory. A new provider object is
 * made for every call, so the memory is static and shared by all of them. A new conversation starts
 * with {@link #SAMPLE_MESSAGES} sample messages: its title, then replies to it.
 */
public class DummyConversationDataProvider implements ConversationDataProvider {

    /** The provider name stored with the sessions and mappings of this provider. */
    public static final String PROVIDER = "stub";
    /** The number of messages a new conversation starts with. */
    public static final int SAMPLE_MESSAGES = 12;

    private static final int OK = 200;
    /**
     * After createSession gives s1, the next conversation is c2 and its twelve messages are m3 to
     * m14.
     */
    private static final AtomicLong IDS = new AtomicLong();
    /**
     * Maps a session id to its user; only logout removes entries.
     */
    private static final Map<String, String> SESSIONS = new HashMap<String, String>();
    private static final Map<String, ConversationDetails> CONVERSATIONS = new HashMap<String, ConversationDetails>();
    private static final Map<String, List<ConversationMessage>> MESSAGES =
        new HashMap<String, List<ConversationMessage>>();

    public DummyConversationDataProvider() {
    }

    @Override
    public CollabSessionWrapper createSession(String username, char[] password, CollabSessionConfig config) {
        // AtomicLong keeps the id unique without the lock; the password and config are not read.
        String sessionId = "s" + IDS.incrementAndGet();
        synchronized (SESSIONS) {
            SESSIONS.put(sessionId, username);
        }
        // No URL or timeout, since this provider sends nothing.
        return new CollabSessionWrapper(new CollabSession(PROVIDER, sessionId, username, null, null), OK);
    }

    @Override
    public List<ConversationMappingWrapper> getConversations(CollabSession session, List<ConversationMapping> mappings) {
        checkSession(session);
        synchronized (SESSIONS) {
            // The lock is held through wrap because wrap reads CONVERSATIONS.
            return ConversationMappingWrapper.wrap(mappings, CONVERSATIONS);
        }
    }

    @Override
    public ConversationDetailsWrapper createConversation(CollabSession session, CreateConvConfig config) {
        checkSession(session);
        ConversationDetails details = new ConversationDetails("c" + IDS.incrementAndGet(), config.getTitle());
        List<ConversationMessage> messages = new ArrayList<ConversationMessage>();
        ConversationMessage first = null;
        // Message 0 has the title as content and no parent; messages 1 to 11 read Reply 1 to Reply
        // 11 and each names message 0 as its parent, not the one before it.
        for (int i = 0; i < SAMPLE_MESSAGES; i++) {
            ConversationMessage message =
                new ConversationMessage("m" + IDS.incrementAndGet(), details, first,
                                        first == null ? config.getTitle() : "Reply " + i,
                                        new Timestamp(System.currentTimeMillis()), session.getUser(),
                                        session.getUser());
            // first is set once, from message 0, and kept for every later reply.
            first = first == null ? message : first;
            messages.add(message);
        }
        synchronized (SESSIONS) {
            CONVERSATIONS.put(details.getConversationId(), details);
            MESSAGES.put(details.getConversationId(), messages);
        }
        return new ConversationDetailsWrapper(details, OK);
    }

    @Override
    public ConversationMessageListWrapper getMessages(CollabSession session, ConversationMapping conversation,
                                                      int offset, int max) {
        checkSession(session);
        List<ConversationMessage> all;
        synchronized (SESSIONS) {
            all = MESSAGES.get(conversation.getConversationId());
        }
        if (all == null) {
            throw new RAFCollabException("Unknown conversation " + conversation.getConversationId());
        }
        // Clamps both ends to the list; the long sum keeps offset + max from overflowing int. With
        // 12 messages, offset 10 and max 5 give from 10, to 12 and no more; offset 20 gives an
        // empty page.
        int from = Math.min(offset, all.size());
        int to = (int) Math.min(all.size(), (long) offset + max);
        // The page is copied into a new list, so changes to it do not reach the stored messages.
        return new ConversationMessageListWrapper(new ArrayList<ConversationMessage>(all.subList(from, to)),
                                                  to < all.size(), OK);
    }

    @Override
    public void logout(CollabSession session) {
        // Logging out an unknown or already closed session throws, as any other call with it does.
        checkSession(session);
        synchronized (SESSIONS) {
            SESSIONS.remove(session.getSessionId());
        }
    }

    private static void checkSession(CollabSession session) {
        synchronized (SESSIONS) {
            if (!SESSIONS.containsKey(session.getSessionId())) {
                throw new RAFCollabException("Unknown session " + session.getSessionId());
            }
        }
    }
}
