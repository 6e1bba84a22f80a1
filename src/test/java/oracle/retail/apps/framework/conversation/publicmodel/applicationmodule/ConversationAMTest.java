/*
 * Tests ConversationAM against two providers, "stub" and "osn", chosen by the
 * collab.conversations.provider system property. The OSN provider is pointed at an
 * OsnStandInServer started for the class. One database, root module and server are shared by all
 * tests here and torn down after the last one. Each test uses its own social object id, so
 * mappings left by earlier tests do not interfere. The public static am, login and conversation
 * helpers take the root and server as arguments, so other test classes such as MessageVOTest can
 * build the same setup. Parameterized tests run the same checks on both providers, and
 * database-only checks run on stub alone.
 */
package oracle.retail.apps.framework.conversation.publicmodel.applicationmodule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.CollabSessionConfig;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMessage;
import oracle.retail.apps.framework.collab.conversation.common.CreateConvConfig;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMappingWrapper;
import oracle.retail.apps.framework.collab.conversation.wrapper.ConversationMessageListWrapper;
import oracle.retail.apps.framework.collab.exception.RAFCollabException;
import oracle.retail.apps.framework.collab.wrapper.CollabSessionWrapper;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.common.ConversationAM;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.osn.OsnStandInServer;

public class ConversationAMTest {

    static final String PROVIDER = "collab.conversations.provider";
    static final String TIMEOUT = "collab.conversations.osn.endpoint.timeout.ms";
    static final String URL = "collab.conversations.osn.endpoint.url";

    /**
     * Static and shared by every test; it is never reset between tests.
     */
    static RetailPlatformRootAMImpl root;
    static OsnStandInServer osn;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("conversation");
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM",
            "RetailPlatformRootAMLocal");
        osn = OsnStandInServer.start();
        // Set once for the class; createSession copies it into the session config as the Long
        // 5000.
        System.setProperty(TIMEOUT, "5000");
    }

    @AfterAll
    static void tearDown() {
        // Clears the provider last set by am, so it cannot reach later test classes.
        System.clearProperty(PROVIDER);
        System.clearProperty(TIMEOUT);
        osn.stop();
        Configuration.releaseRootApplicationModule(root, true);
    }

    static ConversationAM am(String provider) {
        return am(root, provider);
    }

    /** The conversation module, with the provider chosen by the system property. */
    public static ConversationAM am(RetailPlatformRootAMImpl root, String provider) {
        // Set on every call, so the last call chooses the provider; createSessionFillsDefaults
        // shows it is taken into the config when a session is created.
        System.setProperty(PROVIDER, provider);
        return (ConversationAM) root.getConversationAM1();
    }

    static CollabSession login(ConversationAM am) {
        return login(am, osn);
    }

    public static CollabSession login(ConversationAM am, OsnStandInServer osn) {
        CollabSessionConfig config = new CollabSessionConfig();
        config.setParameter(URL, osn.getUrl());
        // Logs in as ann against the given server's URL and returns the session without checking
        // the wrapper's status.
        return am.createSession("ann", "secret".toCharArray(), config).getSession();
    }

    static ConversationMapping conversation(ConversationAM am, CollabSession session, SocialObjectDef def) {
        return conversation(am, session, def, osn);
    }

    /** A new conversation mapped to def, with 12 messages: the first, then replies to it. */
    public static ConversationMapping conversation(ConversationAM am, CollabSession session, SocialObjectDef def,
                                                   OsnStandInServer osn) {
        CreateConvConfig config = new CreateConvConfig();
        // The title is built from the object id, for example "About create-stub".
        config.setTitle("About " + def.getSocialObjectId());
        config.setAppCode("RAFTEST");
        ConversationMappingWrapper wrapper = am.createConversation(session, def, config);
        assertEquals(200, wrapper.getStatusCode());
        String id = wrapper.getMapping().getConversationId();
        // Only the osn provider gets messages added here; the tests still expect 12 messages from
        // the stub provider too.
        if ("osn".equals(session.getProvider())) {
            // The first message has no parent and returns its id; the 11 replies all point to it,
            // giving 12 messages.
            String first = osn.addMessage(id, null, "ann", "Ann", config.getTitle());
            for (int i = 1; i < 12; i++) {
                osn.addMessage(id, first, "bob", "Bob", "Reply " + i);
            }
        }
        return wrapper.getMapping();
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void createSessionFillsDefaults(String provider) {
        CollabSessionConfig config = new CollabSessionConfig();
        config.setParameter(URL, osn.getUrl());
        // The config starts with only the URL; createSession fills in the other keys checked
        // below.
        CollabSessionWrapper wrapper = am(provider).createSession("ann", "secret".toCharArray(), config);

        assertEquals(200, wrapper.getStatusCode());
        assertEquals(provider, wrapper.getSession().getProvider());
        assertEquals(Boolean.FALSE, config.getParameter("collab.conversations.enabled"));
        assertEquals(provider, config.getParameter(PROVIDER));
        // The timeout comes back as a Long, not as the String set on the system property.
        assertEquals(5000L, config.getParameter(TIMEOUT));
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void createConversationWritesMapping(String provider) {
        ConversationAM am = am(provider);
        CollabSession session = login(am);
        SocialObjectDef def = new SocialObjectDef("item", "create-" + provider);
        // The object id is new, so no mapping exists before the create.
        assertTrue(am.getConversations(session, def).isEmpty());

        ConversationMapping created = conversation(am, session, def);

        List<ConversationMappingWrapper> read = am.getConversations(session, def);
        assertEquals(1, read.size());
        assertEquals(200, read.get(0).getStatusCode());
        ConversationMapping mapping = read.get(0).getMapping();
        assertEquals(created.getConversationId(), mapping.getConversationId());
        assertEquals(provider, mapping.getConversationProvider());
        assertEquals("RAFTEST", mapping.getCreatedByApplication());
        assertEquals("About create-" + provider, mapping.getConversationDetails().getTitle());
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void unsetTitleStaysNull(String provider) {
        ConversationAM am = am(provider);
        CollabSession session = login(am);
        SocialObjectDef def = new SocialObjectDef("item", "untitled-" + provider);
        CreateConvConfig config = new CreateConvConfig();
        config.setAppCode("RAFTEST");
        // No title is set, which is the case under test.
        ConversationMapping mapping = am.createConversation(session, def, config).getMapping();

        // An unset title stays null rather than becoming an empty string.
        assertNull(am.getConversations(session, def).get(0).getMapping().getConversationDetails().getTitle());
        if ("osn".equals(provider)) {
            // A message posted with no user id and no name.
            osn.addMessage(mapping.getConversationId(), null, null, null, "Hello");
            ConversationMessage message = am.getMessages(session, mapping, 0, 1).getMessages().get(0);
            assertNull(message.getPostedByUserId());
            assertNull(message.getParentConversation().getTitle());
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void getMessagesPages(String provider) {
        ConversationAM am = am(provider);
        CollabSession session = login(am);
        ConversationMapping mapping = conversation(am, session, new SocialObjectDef("item", "page-" + provider));

        // Offset 0 with page size 10 over 12 messages returns 10 and reports that more remain.
        ConversationMessageListWrapper page = am.getMessages(session, mapping, 0, 10);
        assertEquals(10, page.getMessages().size());
        assertTrue(page.hasMoreMessages());
        // The first message is the root; the second replies to it, so its parent id is the first
        // message's id.
        assertNull(page.getMessages().get(0).getParentMessage());
        assertEquals(page.getMessages().get(0).getMessageId(),
                     page.getMessages().get(1).getParentMessage().getMessageId());
        // Offset 10 returns the last 2 messages, and no more remain.
        page = am.getMessages(session, mapping, 10, 10);
        assertEquals(2, page.getMessages().size());
        assertFalse(page.hasMoreMessages());
        assertEquals(mapping.getConversationId(),
                     page.getMessages().get(0).getParentConversation().getConversationId());
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void logoutEndsSession(String provider) {
        ConversationAM am = am(provider);
        CollabSession session = login(am);
        ConversationMapping mapping = conversation(am, session, new SocialObjectDef("item", "logout-" + provider));

        // After logout the same session object can no longer be used for provider calls.
        am.logout(session);

        assertThrows(RAFCollabException.class, () -> am.getMessages(session, mapping, 0, 10));
    }

    /** Database only: run on one provider. */
    @Test
    void deleteConversationMapping() {
        ConversationAM am = am("stub");
        CollabSession session = login(am);
        SocialObjectDef def = new SocialObjectDef("item", "delete");
        ConversationMapping first = conversation(am, session, def);
        // Two mappings for the same def, so the single delete below must remove only the one
        // given.
        ConversationMapping second = conversation(am, session, def);

        am.deleteConversationMapping(first);

        List<ConversationMappingWrapper> left = am.getConversations(session, def);
        assertEquals(1, left.size());
        assertEquals(second.getConversationId(), left.get(0).getMapping().getConversationId());
        // Deleting a mapping that is gone fails, and the message names its conversation id.
        RAFCollabException e = assertThrows(RAFCollabException.class, () -> am.deleteConversationMapping(first));
        assertTrue(e.getMessage().contains("No conversation mapping " + first.getConversationId()));
    }

    /** Database only: run on one provider. */
    @Test
    void deleteConversationMappings() {
        ConversationAM am = am("stub");
        CollabSession session = login(am);
        SocialObjectDef def = new SocialObjectDef("item", "deleteAll");
        conversation(am, session, def);
        conversation(am, session, def);
        List<LogRecord> records = new ArrayList<LogRecord>();
        Logger log = Logger.getLogger(ConversationAMImpl.class.getName());
        Handler handler = new Handler() {
            public void publish(LogRecord r) { records.add(r); }
            public void flush() { }
            public void close() { }
        };
        // FINER is needed for the entry and exit records captured below; the handler is removed
        // and the level reset in finally.
        log.setLevel(Level.FINER);
        log.addHandler(handler);
        try {
            am.deleteConversationMappings(def);
        } finally {
            log.removeHandler(handler);
            log.setLevel(null);
        }

        assertTrue(am.getConversations(session, def).isEmpty());
        // Deleting when no mappings are left does not throw.
        am.deleteConversationMappings(def);
        // entry and exit are logged under the method's own name
        assertEquals("deleteConversationMappings", records.get(0).getSourceMethodName());
        assertEquals("deleteConversationMappings", records.get(records.size() - 1).getSourceMethodName());
    }

    @Test
    void testMethodCallsWithStub() {
        ConversationAM am = am("stub");
        // Afterwards a mapping exists for dummyType 12345, with the title and task flow checked
        // below.
        am.testMethodCalls("ann", "secret");

        List<ConversationMappingWrapper> mapped = am.getConversations(login(am), new SocialObjectDef("dummyType", "12345"));
        assertEquals(1, mapped.size());
        assertEquals("Test", mapped.get(0).getMapping().getConversationDetails().getTitle());
        assertEquals("WEB-INF/oracle/retail/apps/framework/sample/DummyTaskFlow1",
                     mapped.get(0).getMapping().getCreatedByTaskFlow());
    }
}
