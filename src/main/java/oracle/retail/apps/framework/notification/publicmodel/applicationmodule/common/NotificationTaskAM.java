/*
 * Declares the operations of the notification application module: setting user, application,
 * search and test contexts; creating, deleting and flagging notifications; and looking up types,
 * groups, severities, hierarchy metadata, recipients, totals and saved filters. Extending
 * ApplicationModule lets NotificationTaskAMClient implement it as a remote proxy.
 */
package oracle.retail.apps.framework.notification.publicmodel.applicationmodule.common;

import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTotals;

/**
 * NotificationTaskAMClient invokes each method by name and by parameter type strings. Renaming a
 * method or changing a parameter type here therefore needs the matching strings there changed too.
 */
public interface NotificationTaskAM extends ApplicationModule {
    void setAppContext(String userId, String appCode);

    void deleteNotifications(Long[] notificationIds);

    void setTestNotificationsContext(String appCodeParam);

    void createNotification(NotificationTask pTask);

    NotificationTotals getNotificationTotals();

    void setSearchContext(NotificationFilter filter);

    /**
     * activeFlag is primitive, so the client boxes it and names its type "boolean".
     */
    void updateNotificationsActiveFlag(Long[] notificationIds, String userId, boolean activeFlag);

    void applyAllNotificationsFilter(NotificationFilter filter);

    Map getValidNotificationTypesForUser(String pAppCode);

    /**
     * This takes oracle.jbo.domain.Number rather than a Java numeric type, and the client's
     * signature string names that class.
     */
    Map getNotificationGroupsForType(oracle.jbo.domain.Number pTypeID);

    Map getNotificationSeverities();

    int getNumberOfActiveNotifications(NotificationFilter filter);
    
    NotificationFilter setContextAllNotifications(String userId, String appCode, NotificationFilter filter);

    Map getHierarchicalLevalMetaDataInfo();

    Map getAllNotificationTypesForAppCode(String pAppCode);

    List getSystemNotificationTypes(String p_NotifyTypeCode);

    NotificationContext populateNotificationContext(Long pNotificationId);

    void persistFilterCriteria(NotificationFilter filter);

    NotificationFilter getPersistedFilterCriteria(String userId, String appCode);

    List getRecipients(Long pNotificationId);

    NotificationTask getNotification(Long id);

    List findLaunchableNotifications(NotificationFilter filter);
}
