/*
 * A mutable bean that carries the input of ConversationDataProvider.createConversation; every
 * field starts null and is set one at a time. Of its fields, the osn and stub providers read only
 * the title.
 */
package oracle.retail.apps.framework.collab.conversation.common;

import java.io.Serializable;

/**
 * What a new conversation is created with: its title and who created it from where.
 */
public class CreateConvConfig implements Serializable {
    private String appCode;
    private String createdByFwkUser;
    private String createdByRgbuUser;
    private String taskFlowId;
    /**
     * Sent as the new conversation's title; the stub provider also uses it as the content of the
     * first sample message.
     */
    private String title;

    public CreateConvConfig() {
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCreatedByFwkUser() {
        return createdByFwkUser;
    }

    public void setCreatedByFwkUser(String createdByFwkUser) {
        this.createdByFwkUser = createdByFwkUser;
    }

    public String getCreatedByRgbuUser() {
        return createdByRgbuUser;
    }

    public void setCreatedByRgbuUser(String createdByRgbuUser) {
        this.createdByRgbuUser = createdByRgbuUser;
    }

    public String getTaskFlowId() {
        return taskFlowId;
    }

    public void setTaskFlowId(String taskFlowId) {
        this.taskFlowId = taskFlowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
