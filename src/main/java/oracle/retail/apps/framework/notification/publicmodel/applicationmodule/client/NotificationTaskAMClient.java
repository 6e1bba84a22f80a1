/*
 * Client-side proxy for the notification application module. Each NotificationTaskAM method is
 * forwarded through the inherited riInvokeExportedMethod, which receives the method name, an array
 * of parameter type names as strings and a matching array of argument values. Return values arrive
 * as Object and are cast or unboxed to the declared type. The class has no fields, so
 * context-setting calls such as setAppContext, setSearchContext, setTestNotificationsContext and
 * setContextAllNotifications leave no state in this object, and nothing here enforces an order
 * among them.
 */
package oracle.retail.apps.framework.notification.publicmodel.applicationmodule.client;

import java.util.List;
import java.util.Map;

import oracle.jbo.client.remote.ApplicationModuleImpl;
import oracle.retail.apps.framework.notification.publicmodel.applicationmodule.common.NotificationTaskAM;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTotals;

/*  Conversion of a Local Interface AM to a Client Interface AM */

public class NotificationTaskAMClient extends ApplicationModuleImpl implements NotificationTaskAM {

    /**
     * No setup is needed, because every method delegates at once and the class holds no fields.
     */
    public NotificationTaskAMClient() {
    }

    public void updateNotificationsToRead(Long[] notificationIds, String userId) {
        // The type names use JVM notation, so "[Ljava.lang.Long;" means Long[]. The two arrays are
        // matched by position and must follow the parameter order of the method being invoked.
        riInvokeExportedMethod(this, "updateNotificationsToRead", new String[] { "[Ljava.lang.Long;",
                                                                                 "java.lang.String" },
                               new Object[] { notificationIds, userId });
    }

    /**
     * With one parameter, both arrays hold a single element, and the type string is the fully
     * qualified name of NotificationFilter.
     */
    public void applyAllNotificationsFilter(NotificationFilter filter) {
        riInvokeExportedMethod(this, "applyAllNotificationsFilter",
                               new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                               new Object[] { filter });
    }

    public void createNotification(NotificationTask pTask) {
        riInvokeExportedMethod(this, "createNotification",
                               new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask" },
                               new Object[] { pTask });
    }

    /**
     * This uses the same Long[] type string as updateNotificationsToRead, but passes no user id.
     */
    public void deleteNotifications(Long[] notificationIds) {
        riInvokeExportedMethod(this, "deleteNotifications", new String[] { "[Ljava.lang.Long;" },
                               new Object[] { notificationIds });
    }

    public List findLaunchableNotifications(NotificationFilter filter) {
        Object _ret =
            riInvokeExportedMethod(this, "findLaunchableNotifications",
                                   new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                                   new Object[] { filter });
        // The result comes back as Object and is cast to the raw List. A null result stays null,
        // while any other type fails here with ClassCastException.
        return (List) _ret;
    }

    public Map getAllNotificationTypesForAppCode(String appCode) {
        Object _ret =
            riInvokeExportedMethod(this, "getAllNotificationTypesForAppCode",
                                   new String[] { "java.lang.String" }, new Object[] { appCode });
        // This is a raw Map cast, so keys and values are not checked, just as for the List
        // results.
        return (Map) _ret;
    }

    public Map getHierarchicalLevalMetaDataInfo() {
        // With no parameters, null is passed for both the type-name array and the argument array.
        Object _ret = riInvokeExportedMethod(this, "getHierarchicalLevalMetaDataInfo", null, null);
        return (Map) _ret;
    }

    public NotificationTask getNotification(Long id) {
        Object _ret =
            riInvokeExportedMethod(this, "getNotification", new String[] { "java.lang.Long" },
                                   new Object[] { id });
        return (NotificationTask) _ret;
    }

    /**
     * The parameter type is oracle.jbo.domain.Number, not java.lang.Number, and the type string
     * names that class in full.
     */
    public Map getNotificationGroupsForType(oracle.jbo.domain.Number pTypeID) {
        Object _ret =
            riInvokeExportedMethod(this, "getNotificationGroupsForType",
                                   new String[] { "oracle.jbo.domain.Number" }, new Object[] { pTypeID });
        return (Map) _ret;
    }

    public Map getNotificationSeverities() {
        Object _ret = riInvokeExportedMethod(this, "getNotificationSeverities", null, null);
        return (Map) _ret;
    }

    public NotificationTotals getNotificationTotals() {
        Object _ret = riInvokeExportedMethod(this, "getNotificationTotals", null, null);
        return (NotificationTotals) _ret;
    }

    public int getNumberOfActiveNotifications(NotificationFilter filter) {
        Object _ret =
            riInvokeExportedMethod(this, "getNumberOfActiveNotifications",
                                   new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                                   new Object[] { filter });
        // An int cannot travel as Object, so the result arrives as an Integer and is unboxed here;
        // a null result would throw NullPointerException at this line.
        return ((Integer) _ret).intValue();
    }

    /**
     * Both parameters are Strings, so only their position in the arrays tells userId from appCode.
     */
    public NotificationFilter getPersistedFilterCriteria(String userId, String appCode) {
        Object _ret =
            riInvokeExportedMethod(this, "getPersistedFilterCriteria",
                                   new String[] { "java.lang.String", "java.lang.String" },
                                   new Object[] { userId, appCode });
        return (NotificationFilter) _ret;
    }

    /**
     * Only the List itself is cast here, so the element type is checked only when the caller reads
     * an element.
     */
    public List getRecipients(Long pNotificationId) {
        Object _ret =
            riInvokeExportedMethod(this, "getRecipients", new String[] { "java.lang.Long" },
                                   new Object[] { pNotificationId });
        return (List) _ret;
    }

    public List getSystemNotificationTypes(String pNotifyTypeCode) {
        Object _ret =
            riInvokeExportedMethod(this, "getSystemNotificationTypes", new String[] { "java.lang.String" },
                                   new Object[] { pNotifyTypeCode });
        return (List) _ret;
    }

    public Map getValidNotificationTypesForUser(String appCode) {
        Object _ret =
            riInvokeExportedMethod(this, "getValidNotificationTypesForUser",
                                   new String[] { "java.lang.String" }, new Object[] { appCode });
        return (Map) _ret;
    }

    public void persistFilterCriteria(NotificationFilter filter) {
        riInvokeExportedMethod(this, "persistFilterCriteria",
                               new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                               new Object[] { filter });
    }

    public NotificationContext populateNotificationContext(Long pNotificationId) {
        Object _ret =
            riInvokeExportedMethod(this, "populateNotificationContext", new String[] { "java.lang.Long" },
                                   new Object[] { pNotificationId });
        return (NotificationContext) _ret;
    }

    public void setAppContext(String userId, String appCode) {
        riInvokeExportedMethod(this, "setAppContext", new String[] { "java.lang.String",
                                                                     "java.lang.String" },
                               new Object[] { userId, appCode });
    }

    /**
     * There are three type strings and three values, in the same order as the parameters, and the
     * filter returned is the remote result, cast.
     */
    public NotificationFilter setContextAllNotifications(String userId, String appCode,
                                                         NotificationFilter inputFilter) {
        Object _ret =
            riInvokeExportedMethod(this, "setContextAllNotifications",
                                   new String[] { "java.lang.String", "java.lang.String",
                                                  "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                                   new Object[] { userId, appCode, inputFilter });
        return (NotificationFilter) _ret;
    }

    public void setSearchContext(NotificationFilter filter) {
        riInvokeExportedMethod(this, "setSearchContext",
                               new String[] { "oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter" },
                               new Object[] { filter });
    }

    public void setTestNotificationsContext(String appCode) {
        riInvokeExportedMethod(this, "setTestNotificationsContext", new String[] { "java.lang.String" },
                               new Object[] { appCode });
    }

    public void updateNotificationsActiveFlag(Long[] notificationIds, String userId, boolean activeFlag) {
        // The primitive parameter is named "boolean" in the signature but must travel inside
        // Object[] as a wrapper, so activeFlag is boxed with new Boolean before it goes into the
        // array.
        riInvokeExportedMethod(this, "updateNotificationsActiveFlag", new String[] {
                               "[Ljava.lang.Long;", "java.lang.String", "boolean" }, new Object[] {
                               notificationIds, userId, new Boolean(activeFlag) });
    }
}
