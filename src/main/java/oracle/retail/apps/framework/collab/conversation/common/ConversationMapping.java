/*
 * A mutable bean for one conversation mapping: every field has a getter and a setter, and a new
 * object holds only nulls. The osn and stub providers read only the conversation id from it.
 * ConversationMappingWrapper.wrap sets its details in place, to null when the provider did not
 * find the conversation, so a mapping passed to getConversations is changed by that call.
 */
package oracle.retail.apps.framework.collab.conversation.common;

import java.io.Serializable;
import java.sql.Timestamp;

import oracle.retail.apps.framework.collab.common.SocialObjectDef;

/**
 * A row of RAF_CONVERSATION_MAPPING: a provider's conversation mapped to a social object, with the
 * conversation's details when the provider gave them.
 */
public class ConversationMapping implements Serializable {
    private String conversationId;
    private String conversationProvider;
    /**
     * A java.sql.Timestamp, which can carry nanoseconds beyond the milliseconds of java.util.Date.
     */
    private Timestamp createdDate;
    private String createdByRgbuUser;
    private String createdByFwkUser;
    private String createdByApplication;
    private String createdByTaskFlow;
    private SocialObjectDef socialObject;
    /**
     * Null until getConversations fills it through ConversationMappingWrapper.wrap, and set back
     * to null there when the provider no longer finds the conversation.
     */
    private ConversationDetails conversationDetails;

    public ConversationMapping() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationProvider() {
        return conversationProvider;
    }

    public void setConversationProvider(String conversationProvider) {
        this.conversationProvider = conversationProvider;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedByRgbuUser() {
        return createdByRgbuUser;
    }

    public void setCreatedByRgbuUser(String createdByRgbuUser) {
        this.createdByRgbuUser = createdByRgbuUser;
    }

    public String getCreatedByFwkUser() {
        return createdByFwkUser;
    }

    public void setCreatedByFwkUser(String createdByFwkUser) {
        this.createdByFwkUser = createdByFwkUser;
    }

    public String getCreatedByApplication() {
        return createdByApplication;
    }

    public void setCreatedByApplication(String createdByApplication) {
        this.createdByApplication = createdByApplication;
    }

    public String getCreatedByTaskFlow() {
        return createdByTaskFlow;
    }

    public void setCreatedByTaskFlow(String createdByTaskFlow) {
        this.createdByTaskFlow = createdByTaskFlow;
    }

    public SocialObjectDef getSocialObject() {
        return socialObject;
    }

    public void setSocialObject(SocialObjectDef socialObject) {
        this.socialObject = socialObject;
    }

    public ConversationDetails getConversationDetails() {
        return conversationDetails;
    }

    public void setConversationDetails(ConversationDetails conversationDetails) {
        this.conversationDetails = conversationDetails;
    }
}
