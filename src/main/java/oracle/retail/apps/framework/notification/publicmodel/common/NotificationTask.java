package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POJO describing a notification task.
 * <p>
 * There are attributes worthy of noting in the NotificationTask:
 * <ul>
 * <li>ApplicationCode - used to identify the application for which the task is defined.</li>
 * <li>NotificationContext - used to store any value that can be used by consumers of the Framework to pass information.</li>
 * </ul>
 */
public class NotificationTask implements Serializable {
    private Long mNotificationId;
    @Deprecated
    private String mNotificationContext;
    private Object mRAFNotificationContext;
    private Clob mNotificationContextClob;
    private String mApplicationCode;
    private String mNotificationDescription;
    @Deprecated
    private String mNotificationJobClassName;
    private String mNotificationTypeDesc;
    /**
     * New tasks start as UNREAD with NORMAL severity unless set otherwise.
     */
    private NotificationTaskStatus mStatus = NotificationTaskStatus.UNREAD;
    private NotificationSeverity mSeverity = NotificationSeverity.NORMAL;
    @Deprecated
    private String mAssignedTo;
    /**
     * Starts as an empty list, but setRecipients(null) would make toString report an error through
     * its catch block instead of a count.
     */
    private List<String> mRecipients = new ArrayList<String>();
    private boolean mLaunchable = false;

    private Long mNotificationType;
    private String mNotificationTypeName;
    private String mNotificationTypeCode;
    private String mNotificationSource;
    private Map<NotificationHierarchyLevel, String> mNotificationHierarchyLevels; // defines the hierarchical associations that the notification applies to.

    private String mCreatedBy;
    private Timestamp mCreateDate;
    private String mLastUpdatedBy;
    private Timestamp mLastUpdateDate;
    /**
     * The object version starts at 1 for a new task.
     */
    private Long mObjectVersionNumber = 1L;

    /**
     * Default Constructor.
     */
    public NotificationTask() {
        super();
    }

    /**
     * Setter for the notification system identifier.
     * 
     * @param notificationId
     */
    public void setNotificationId(Long notificationId) {
        this.mNotificationId = notificationId;
    }

    /**
     * Returns the identifier of this notification.
     * 
     * @return
     */
    public Long getNotificationId() {
        return mNotificationId;
    }

    /**
     * Provides the contextual details for the notification task. This attribute should be used sparingly, as it contains information populated by the task
     * creator.
     * 
     * @param notificationContext
     */
    @Deprecated
    public void setNotificationContext(String notificationContext) {
        this.mNotificationContext = notificationContext;
    }

    /**
     * Contextual details about the task.
     * 
     * @return
     */
    @Deprecated
    public String getNotificationContext() {
        return mNotificationContext;
    }

    /**
     * The application code defines where the information should be reflected from the originating application perspective.
     * 
     * @param applicationCode
     */
    public void setApplicationCode(String applicationCode) {
        this.mApplicationCode = applicationCode;
    }

    /**
     * Returns the application code for the task, where the application code identifies the application which owns the notification.
     * 
     * @return
     */
    public String getApplicationCode() {
        return mApplicationCode;
    }

    /**
     * The notification type.
     * 
     * @param notificationType
     */
    public void setNotificationType(Long notificationType) {
        this.mNotificationType = notificationType;
    }

    public Long getNotificationType() {
        return mNotificationType;
    }

    /**
     * The notification description.
     * 
     * @param notificationDescription
     */
    public void setNotificationDescription(String notificationDescription) {
        this.mNotificationDescription = notificationDescription;
    }

    /**
     * Returns the description of the task.
     * 
     * @return
     */
    public String getNotificationDescription() {
        return mNotificationDescription;
    }

    /**
     * Status of the task.
     * 
     * @param status
     */
    public void setStatus(NotificationTaskStatus status) {
        this.mStatus = status;
    }

    /**
     * Returns the NotificationTaskStatus value of this task.
     * 
     * @return
     */
    public NotificationTaskStatus getStatus() {
        return mStatus;
    }

    public void setCreatedBy(String createdBy) {
        this.mCreatedBy = createdBy;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreateDate(Timestamp createDate) {
        // Timestamp is mutable, so both the setter and the getter copy it to keep callers from
        // changing the stored value.
        this.mCreateDate = (createDate != null) ? new Timestamp(createDate.getTime()) : null;
    }

    public Timestamp getCreateDate() {
        return (mCreateDate != null) ? new Timestamp(mCreateDate.getTime()) : null;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.mLastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdatedBy() {
        return mLastUpdatedBy;
    }

    public void setLastUpdateDate(Timestamp lastUpdateDate) {
        this.mLastUpdateDate = (lastUpdateDate != null) ? new Timestamp(lastUpdateDate.getTime()) : null;
    }

    public Timestamp getLastUpdateDate() {
        // A fresh copy is returned on every call, so changes to the result do not reach the task.
        return (mLastUpdateDate != null) ? new Timestamp(mLastUpdateDate.getTime()) : null;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.mObjectVersionNumber = objectVersionNumber;
    }

    public Long getObjectVersionNumber() {
        return mObjectVersionNumber;
    }

    @Deprecated
    public void setNotificationJobClassName(String mNotificationJobClassName) {
        this.mNotificationJobClassName = mNotificationJobClassName;
    }

    @Deprecated
    public String getNotificationJobClassName() {
        return mNotificationJobClassName;
    }

    /**
     * Sets the name of the notification type.
     * 
     * @param notificationTypeName
     */
    public void setNotificationTypeName(String notificationTypeName) {
        this.mNotificationTypeName = notificationTypeName;
    }

    public String getNotificationTypeName() {
        return mNotificationTypeName;
    }

    public void setNotificationTypeDesc(String notificationTypeDesc) {
        this.mNotificationTypeDesc = notificationTypeDesc;
    }

    public String getNotificationTypeDesc() {
        return mNotificationTypeDesc;
    }

    /**
     * Defines the notification type code for the task.
     * 
     * @param notificationTypeCode
     */
    public void setNotificationTypeCode(String notificationTypeCode) {
        this.mNotificationTypeCode = notificationTypeCode;
    }

    /**
     * @return the notification type code.
     */
    public String getNotificationTypeCode() {
        return mNotificationTypeCode;
    }

    /**
     * @param severity the severity to set.
     */
    public void setSeverity(NotificationSeverity severity) {
        this.mSeverity = severity;
    }

    /**
     * @param origin is the originating party.
     */
    public void setNotificationSource(String origin) {
        this.mNotificationSource = origin;
    }

    public String getNotificationSource() {
        return mNotificationSource;
    }

    /**
     * 
     * @return the severity value (NORMAL, IMPORTANT, CRITICAL)
     * @see {@link NotificationSeverity}
     */
    public NotificationSeverity getSeverity() {
        return this.mSeverity;
    }

    /**
     * Sets the user associated with the task.
     * 
     * @param assignedTo
     */
    @Deprecated
    public void setAssignedTo(String assignedTo) {
        this.mAssignedTo = assignedTo;
    }

    /**
     * Returns the user associated with the task.
     * 
     * @return
     */
    @Deprecated
    public String getAssignedTo() {
        return mAssignedTo;
    }

    /**
     * Sets the launchable attribute of the Notification.
     * 
     * @param launchable
     */
    public void setLaunchable(boolean launchable) {
        this.mLaunchable = launchable;
    }

    /**
     * Returns the <code>boolean</code> "true" if the notification is defined as launchable.
     * 
     * @return
     * @see #getLaunchableString()
     */
    public boolean isLaunchable() {
        return this.mLaunchable;
    }

    /**
     * Returns the launchable flag in a <code>String</code> "Y"/"N" format.
     * 
     * @return Y if the notification is launchable, "N" if it's not
     */
    public String getLaunchableString() {
        // Gives the flag as "Y" or "N", the form used where a String is needed.
        return isLaunchable() ? "Y" : "N";
    }

    @Override
    public String toString() {
        // Only scalar fields and the recipient count are printed; the context values, clob and
        // hierarchy map are left out.
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(this.getClass());
            sb.append("(");
            sb.append(this.hashCode());
            sb.append(")");
            sb.append(":{ ");
            sb.append("notificationId=");
            sb.append(this.mNotificationId);
            sb.append(", applicationCode=");
            sb.append(mApplicationCode);
            sb.append(", notificationDescription=");
            sb.append(mNotificationDescription);
            sb.append(", notificationType=");
            sb.append(mNotificationType);
            sb.append(", notificationTypeName=");
            sb.append(mNotificationTypeName);
            sb.append(", notificationTypeDesc=");
            sb.append(mNotificationTypeDesc);
            sb.append(", status=");
            sb.append(mStatus);
            sb.append(", notificationSource=");
            sb.append(mNotificationSource);
            sb.append(", severity=");
            sb.append(mSeverity);
            sb.append(", recipients=");
            sb.append(mRecipients.size());
            sb.append(", launchable=");
            sb.append(mLaunchable);
            sb.append(", created=");
            sb.append(mCreateDate);
            sb.append(" by ");
            sb.append(mCreatedBy);
            sb.append(", lastUpdated=");
            sb.append(mLastUpdateDate);
            sb.append(" by ");
            sb.append(mLastUpdatedBy);
            sb.append(", objectVersionNumber= ");
            sb.append(mObjectVersionNumber);
            sb.append(" } ");
        } catch (Exception ex) {
            sb.append("Error trying to log Notification task instance: ");
            sb.append(ex.getMessage());
            sb.append(" }");
        }
        return sb.toString();
    }

    /**
     * Setter for the full collection of recipients for this task.
     * 
     * @param recipients
     */
    public void setRecipients(List<String> recipients) {
        this.mRecipients = recipients;
    }

    /**
     * Collection of recipients targeted for this task.
     * 
     * @return
     */
    public List<String> getRecipients() {
        return mRecipients;
    }

    /**
     * Sets the notificationContext object for this task.
     * 
     * @param notificationContext the notificationContext to set
     */
    public void setRAFNotificationContext(Object notificationContext) {
        this.mRAFNotificationContext = notificationContext;
    }

    /**
     * Returns the notificationContext object for this task.
     * 
     * @return the mRAFNotificationContext
     */
    public Object getRAFNotificationContext() {
        return mRAFNotificationContext;
    }

    /**
     * Sets the Map of hierarchyLevel and value that this notification is defined within. One notification can be defined across a sequence of hierarchies,
     * depending on the ordering defined within the {@link NotificationHierarchyLevel} enumeration.
     * 
     * @param map
     */
    public void setNotificationHierarchyLevels(Map<NotificationHierarchyLevel, String> map) {
        this.mNotificationHierarchyLevels = map;
    }

    /**
     * Returns the Map of associated hierarchyLevels, creating an empty map on first access if none was set.
     * 
     * @return a Map containing the hierarchyLevels and associated values
     */
    public Map<NotificationHierarchyLevel, String> getNotificationHierarchyLevels() {
        // Creates the map lazily, so callers never get null even when
        // setNotificationHierarchyLevels(null) was called.
        if (mNotificationHierarchyLevels == null) {
            mNotificationHierarchyLevels = new HashMap<NotificationHierarchyLevel, String>();
        }
        return mNotificationHierarchyLevels;
    }

    /**
     * Convenience Hierarchy method to add a hierarchyLevels and value to this Notification.
     * 
     * @param level
     * @param value
     */
    public void addHierarchyLevel(NotificationHierarchyLevel level, String value) {
        // put replaces any earlier value for the same level; each level holds at most one value.
        this.getNotificationHierarchyLevels().put(level, value);
    }

    /**
     * Sets the clob in which the notification context is stored.
     * 
     * @param notificationContextClob
     */
    public void setNotificationContextClob(Clob notificationContextClob) {
        this.mNotificationContextClob = notificationContextClob;
    }

    /**
     * Retrieves the clob in which the notification context is stored.
     * 
     * @return
     */
    public Clob getNotificationContextClob() {
        return mNotificationContextClob;
    }

}
