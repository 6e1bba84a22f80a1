package oracle.retail.apps.framework.conversation.publicmodel.view;

import java.io.Serializable;
import java.util.List;

import oracle.jbo.server.ViewRowImpl;
import oracle.retail.apps.framework.bc.model.ext.custom.RetailPojoViewObjectImpl;
import oracle.retail.apps.framework.collab.common.CollabSession;
import oracle.retail.apps.framework.collab.conversation.common.ConversationDataProvider;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMapping;
import oracle.retail.apps.framework.collab.conversation.common.ConversationMessage;
import oracle.retail.apps.framework.conversation.publicmodel.applicationmodule.ConversationAMImpl;

/**
 * Pages conversation messages through the data provider of the owning ConversationAMImpl, using
 * the bound session and conversation as the query context.
 */
public class MessageVOImpl extends RetailPojoViewObjectImpl {

    /**
     * This is the default constructor (do not remove).
     */
    public MessageVOImpl() {
    }


    public int getRowCount() {
        CollabSession session = (CollabSession)getbindSession();
        ConversationMapping conversation = (ConversationMapping)getbindConversation();

        return getDataProvider().getMessages(session, conversation, 0, Integer.MAX_VALUE).getMessages().size();
    }


    /**
     * Fetches one page of messages for the bound session and conversation; startIndex and
     * rangeSize are passed to the data provider unchanged.
     */
    public List<? extends Serializable> getRowData(int startIndex, int rangeSize) {
        // Both bind variables are cast without a null check, so they must be set to a
        // CollabSession and a ConversationMapping before rows are fetched.
        CollabSession session = (CollabSession)getbindSession();
        ConversationMapping conversation = (ConversationMapping)getbindConversation();

        return getDataProvider().getMessages(session,
                                             conversation,
                                             startIndex,
                                             rangeSize).getMessages();
    }


    /**
     * Maps one ConversationMessage onto row attributes by position, so the indexes 0 to 6 must
     * follow the attribute order declared for this view object.
     */
    public void populateRowFromData(ViewRowImpl row, Serializable data) {
        ConversationMessage message = (ConversationMessage)data;

        populateAttributeForRow(row, 0, message.getMessageId());
        // Reads the id through getParentConversation(), so a message with no parent conversation
        // fails here.
        populateAttributeForRow(row,
                                1,
                                message.getParentConversation().getConversationId());
        // The first message of a conversation has no parent message, so its slot stays null.
        populateAttributeForRow(row,
                                2,
                                message.getParentMessage() == null ? null : message.getParentMessage().getMessageId());
        populateAttributeForRow(row, 3, message.getMessageContent());
        populateAttributeForRow(row, 4, message.getPostedDate());
        populateAttributeForRow(row, 5, message.getPostedByUserId());
        populateAttributeForRow(row,
                                6,
                                message.getPostedByDisplayName());
    }


    /**
     * Only valid while this view object belongs to a ConversationAMImpl; any other application
     * module fails the cast.
     */
    private ConversationAMImpl getConversationAM() {
        return (ConversationAMImpl)getApplicationModule();
    }


    private ConversationDataProvider getDataProvider() {
        return getConversationAM().getDataProvider();
    }


    /**
     * Gets the value of the bind variable bindConversation.
     *
     * @return the bindConversation
     */
    public Object getbindConversation() {
        return ensureVariableManager().getVariableValue("bindConversation");
    }


    /**
     * Sets <code>value</code> as value of the bind variable bindConversation.
     *
     * @param value value to bind as bindConversation
     */
    public void setbindConversation(Object value) {
        ensureVariableManager().setVariableValue("bindConversation", value);
        // The cached window holds the rows of the former binding.
        setbindCache(null);
    }


    /**
     * Gets the value of the bind variable bindSession.
     *
     * @return the bindSession
     */
    public Object getbindSession() {
        return ensureVariableManager().getVariableValue("bindSession");
    }


    /**
     * Sets <code>value</code> as value of the bind variable bindSession.
     *
     * @param value value to bind as bindSession
     */
    public void setbindSession(Object value) {
        ensureVariableManager().setVariableValue("bindSession", value);
        // The cached window holds the rows of the former binding.
        setbindCache(null);
    }


    /**
     * Gets the value of the bind variable bindCache.
     *
     * @return the bindCache
     */
    public Object getbindCache() {
        return ensureVariableManager().getVariableValue("bindCache");
    }


    /**
     * Sets <code>value</code> as value of the bind variable bindCache.
     *
     * @param value value to bind as bindCache
     */
    public void setbindCache(Object value) {
        ensureVariableManager().setVariableValue("bindCache", value);
    }
}
