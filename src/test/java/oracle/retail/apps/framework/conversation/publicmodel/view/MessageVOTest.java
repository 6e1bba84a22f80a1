/*
 * Tests MessageVOImpl, the view object of ConversationAM that lists one conversation's messages as
 * rows, on both providers. It reuses ConversationAMTest's public helpers with its own database,
 * root module and OsnStandInServer. Each run binds a session and a mapping to the view object and
 * runs the query. It then checks the 12 rows and the RetailPojoViewObjectCache behind them. The
 * database, root and server are shared by both runs and torn down after the last.
 */
package oracle.retail.apps.framework.conversation.publicmodel.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import oracle.retail.apps.framework.TestDatabase;
import oracle.retail.apps.framework.bc.model.util.RetailPojoViewObjectCache;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.common.SocialObjectDef;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAMImpl;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.ConversationAMTest;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.common.ConversationAM;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.osn.OsnStandInServer;

class MessageVOTest {

    static RetailPlatformRootAMImpl root;
    static OsnStandInServer osn;

    @BeforeAll
    static void setUp() throws Exception {
        TestDatabase.create("messagevo");
        root = (RetailPlatformRootAMImpl) Configuration.createRootApplicationModule(
            "oracle.retail.apps.framework.common.publicmodel.applicationmodule.RetailPlatformRootAM",
            "RetailPlatformRootAMLocal");
        osn = OsnStandInServer.start();
        // Same timeout as ConversationAMTest uses, since its helpers create the sessions here.
        System.setProperty("collab.conversations.osn.endpoint.timeout.ms", "5000");
    }

    @AfterAll
    static void tearDown() {
        // Clears the provider that ConversationAMTest.am set on each run.
        System.clearProperty("collab.conversations.provider");
        System.clearProperty("collab.conversations.osn.endpoint.timeout.ms");
        osn.stop();
        Configuration.releaseRootApplicationModule(root, true);
    }

    @ParameterizedTest
    @ValueSource(strings = {"stub", "osn"})
    void rowsOfOneConversation(String provider) {
        ConversationAM am = ConversationAMTest.am(root, provider);
        CollabSession session = ConversationAMTest.login(am, osn);
        ConversationMapping mapping =
            ConversationAMTest.conversation(am, session, new SocialObjectDef("item", "vo-" + provider), osn);
        // One instance for both runs: the second binding must not get the first one's cached rows.
        MessageVOImpl vo = (MessageVOImpl) root.getConversationAM1().findViewObject("MessageVO1");
        // Both binds are set before executeQuery, which reads the messages of this session and
        // conversation.
        vo.setbindSession(session);
        vo.setbindConversation(mapping);

        vo.executeQuery();
        List<Row> rows = new ArrayList<Row>();
        while (vo.hasNext()) {
            rows.add(vo.next());
        }

        // The count from the view object and the number of iterated rows must both be 12, one per
        // message.
        assertEquals(12, vo.getRowCount());
        assertEquals(12, rows.size());
        Row first = rows.get(0);
        assertEquals(mapping.getConversationId(), first.getAttribute("ConversationId"));
        // The first row is the root message, whose text is the conversation title set by the
        // helper.
        assertEquals("About vo-" + provider, first.getAttribute("MessageContent"));
        assertNull(first.getAttribute("ParentMessageId"));
        // The last row, index 11, is a reply, so its parent is the first message.
        assertEquals(first.getAttribute("MessageId"), rows.get(11).getAttribute("ParentMessageId"));
        assertEquals("Reply 11", rows.get(11).getAttribute("MessageContent"));
        RetailPojoViewObjectCache cache = (RetailPojoViewObjectCache) vo.getbindCache();
        // The cache holds all 12 rows starting at offset 0, so the whole conversation was fetched
        // in one read.
        assertEquals(0, cache.getOffset());
        assertEquals(12, cache.getRowData().size());
    }
}
