/*
 * Serves notifications through two kinds of access: bind variables and view criteria on view
 * objects, chiefly ReceivedNotificationsVO, and direct SQL run through JdbcTemplate on the
 * module's own DB transaction. Bind variables set by setAppContext and setSearchContext stay on
 * the view object between calls, so the query methods read whatever was bound last;
 * setContextAllNotifications sets them all in one step. The methods that change rows commit the
 * transaction themselves, and any other pending changes in it with them.
 */
package oracle.retail.apps.framework.notification.publicmodel.applicationmodule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Array;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Timestamp;
import oracle.retail.apps.framework.bc.model.ext.RetailApplicationModuleImpl;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.notification.publicmodel.applicationmodule.common.NotificationTaskAM;
import oracle.retail.apps.framework.notification.publicmodel.common.ADFDbTransactionDSNotificationContextImpl;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationDomainBean;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationFilter;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationHierarchyLevel;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationSeverity;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskRuntimeException;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskStatus;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTotals;
import oracle.retail.apps.framework.notification.publicmodel.entity.NotificationTaskPEOImpl;
import oracle.retail.apps.framework.notification.publicmodel.entity.NotificationTypePEOImpl;
import oracle.retail.apps.framework.notification.publicmodel.service.NotificationService;
import oracle.retail.apps.framework.notification.publicmodel.view.NotificationTaskPVOImpl;
import oracle.retail.apps.framework.notification.publicmodel.view.NotificationTypesForJobRoleVOImpl;
import oracle.retail.apps.framework.notification.publicmodel.view.ReceivedNotificationsVOImpl;
import oracle.security.jps.util.SubjectUtil;

/**
 * Application module of the notifications: the received-notifications list of a user and
 * application (ReceivedNotificationsVO, bound from a NotificationFilter), the notification types
 * and their groups, and the create, read, delete and read-status operations on single notifications.
 */
public class NotificationTaskAMImpl extends RetailApplicationModuleImpl implements NotificationTaskAM {

    /**
     * Used only by query, to log a TooManyRowsException before it is rethrown.
     */
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(NotificationTaskAMImpl.class);

    /**
     * View criteria name applied to ReceivedNotificationsVO by setAppContext and setSearchContext.
     */
    private static final String RECEIVED_CRITERIA = "ReceivedNotificationsVOCriteria";

    /**
     * Applied by getValidNotificationTypesForUser before it runs the job-role type query.
     */
    private static final String JOB_ROLE_CRITERIA = "NotificationTypesForJobRoleVOCriteria";

    /** The tables holding a notification's rows, children first. */
    private static final String[] NOTIFICATION_TABLES = { "RAF_NOTIFICATION_CONTEXT", "RAF_NOTIFICATION_RECIPIENTS",
                                                          "RAF_NOTIFICATION_STATUS", "RAF_NOTIF_HIER_VALUES",
                                                          "RAF_NOTIFICATION" };

    /**
     * Ends in WHERE, so readTypes always appends a condition with one ? placeholder, then the
     * ORDER BY.
     */
    private static final String TYPES_QUERY =
        "SELECT NOTIFICATION_TYPE, NAME, DESCRIPTION FROM RAF_NOTIFICATION_TYPE_VL WHERE ";

    public NotificationTaskAMImpl() {
    }

    /**
     * Binds the user and the application code of the received-notifications list.
     */
    public void setAppContext(String userId, String appCode) {
        ReceivedNotificationsVOImpl vo = getReceivedNotificationsVO();
        vo.setbindUserId(userId);
        // The app code is wrapped in a one-element Array because this bind takes an array;
        // setSearchContext binds several codes through it.
        vo.setbindAppCode(new Array(new Object[] { appCode }));
        // This only names the criteria and queries nothing; a later executeQuery uses these binds.
        vo.setApplyViewCriteriaName(RECEIVED_CRITERIA);
    }

    /**
     * Deletes the notifications with all their rows.
     */
    public void deleteNotifications(Long[] notificationIds) {
        // Every delete runs in the module's transaction and takes effect for others only at the
        // commit at the end.
        JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
        // Table-major order removes a table's rows for all ids before moving on, so child tables
        // are emptied before RAF_NOTIFICATION; e.g. two ids give ten deletes. An empty array runs
        // no delete but still commits; a null array throws a NullPointerException.
        for (String table : NOTIFICATION_TABLES) {
            for (Long id : notificationIds) {
                jdbc.update("DELETE FROM " + table + " WHERE RAF_NOTIFICATION_ID = ?", id);
            }
        }
        getDBTransaction().commit();
    }

    /**
     * Lists the notifications of an application in NotificationTaskPVO.
     */
    public void setTestNotificationsContext(String appCodeParam) {
        NotificationTaskPVOImpl vo = getNotificationTaskPVO();
        vo.setbindAppCode(appCodeParam);
        vo.executeQuery();
    }

    /**
     * Creates the notification on behalf of the user of the module's context (else the current
     * user) and commits.
     */
    public void createNotification(NotificationTask pTask) {
        // A user bound by setAppContext or setSearchContext takes precedence; without one, the ADF
        // security context's user name is used.
        String userId = getReceivedNotificationsVO().getbindUserId();
        if (userId == null) {
            userId = ADFContext.getCurrent().getSecurityContext().getUserName();
        }
        getNotificationService().createNotificationTask(pTask, userId);
        // The service is built on this module's transaction (see getNotificationService), so this
        // commit saves the new notification.
        getDBTransaction().commit();
    }

    /**
     * Counts the notifications of the current list by read status and severity.
     */
    public NotificationTotals getNotificationTotals() {
        NotificationTotals totals = new NotificationTotals();
        ReceivedNotificationsVOImpl vo = getReceivedNotificationsVO();
        // The query runs with whatever binds are on the list now, so a context must be set first;
        // each row then adds one to the counts for its status and severity.
        vo.executeQuery();
        while (vo.hasNext()) {
            Row row = vo.next();
            totals.updateTotals(NotificationTaskStatus.get((String) row.getAttribute("Status")),
                                NotificationSeverity.getSeverity((Long) row.getAttribute("Severity")));
        }
        return totals;
    }

    /**
     * Binds the filter's user and application codes (when set), search, date, severity, type,
     * status, launchable and hierarchy values to the received-notifications list.
     */
    public void setSearchContext(NotificationFilter filter) {
        ReceivedNotificationsVOImpl vo = getReceivedNotificationsVO();
        // The user and app codes change only when the filter sets them; otherwise the values from
        // setAppContext stay bound.
        if (filter.getUserId() != null) {
            vo.setbindUserId(filter.getUserId());
        }
        if (filter.getAppCodes() != null) {
            vo.setbindAppCode(new Array(filter.getAppCodes().toArray()));
        }
        // From here on every bind is overwritten, with null where the filter field is null, so
        // nothing from an earlier filter carries over.
        vo.setbindSearchText(filter.getSearchText());
        vo.setbindStartDate(toTimestamp(filter.getStartDate()));
        vo.setbindEndDate(toTimestamp(filter.getEndDate()));
        vo.setbindTypeIds(toArray(filter.getTypeIds()));
        vo.setbindFilterTypeIds(toArray(filter.getFilterTypes()));
        // Severity enums are mapped to their Long values; a null or empty list ends up bound as
        // null through toArray.
        List<Long> severities = null;
        if (filter.getSeverities() != null) {
            severities = new ArrayList<Long>();
            for (NotificationSeverity severity : filter.getSeverities()) {
                severities.add(severity.getValue());
            }
        }
        vo.setbindSeverities(toArray(severities));
        vo.setbindStatus(filter.getStatus() == null ? null : filter.getStatus().toString());
        // Only the exact string "Y" binds TRUE; any other value, "N" included, binds null rather
        // than FALSE.
        vo.setbindLaunchable("Y".equals(filter.getLaunchable()) ? Boolean.TRUE : null);
        vo.setbindGroupingLevel1(filter.getGroupByLevelName());
        vo.setbindGroupingLevel2(filter.getThenByLevelName());
        // Level 0 is the notification type, 1 to 9 the hierarchy levels.
        for (int i = 0; i <= NotificationHierarchyLevel.values().length; i++) {
            // i runs from 0 up to and including the level count, one pass more than there are
            // levels, so the type variable at index 0 is cleared too.
            vo.ensureVariableManager().setVariableValue("bindHierValue" + i, null);
        }
        if (filter.getGroupByLevelIndex() != null) {
            // Only the group-by and then-by indices get values; if both name the same index, the
            // then-by value, set second, is the one kept.
            vo.ensureVariableManager().setVariableValue("bindHierValue" + filter.getGroupByLevelIndex(),
                                                        filter.getGroupByHierarchyValue());
        }
        if (filter.getThenByLevelIndex() != null) {
            vo.ensureVariableManager().setVariableValue("bindHierValue" + filter.getThenByLevelIndex(),
                                                        filter.getThenByHierarchyValue());
        }
        vo.setApplyViewCriteriaName(RECEIVED_CRITERIA);
    }

    /**
     * Marks the notifications read (activeFlag false) or unread (true) for the user.
     */
    public void updateNotificationsActiveFlag(Long[] notificationIds, String userId, boolean activeFlag) {
        // activeFlag true gives UNREAD and false gives READ.
        String status = (activeFlag ? NotificationTaskStatus.UNREAD : NotificationTaskStatus.READ).toString();
        JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
        for (Long id : notificationIds) {
            // Deleting before inserting leaves exactly one status row per notification and user,
            // whether or not one existed before.
            jdbc.update("DELETE FROM RAF_NOTIFICATION_STATUS WHERE RAF_NOTIFICATION_ID = ? AND USER_ID = ?", id, userId);
            jdbc.update("INSERT INTO RAF_NOTIFICATION_STATUS (RAF_NOTIFICATION_ID, USER_ID, STATUS) VALUES (?, ?, ?)",
                        id, userId, status);
        }
        getDBTransaction().commit();
    }

    /**
     * Binds the filter and runs the received-notifications list.
     */
    public void applyAllNotificationsFilter(NotificationFilter filter) {
        setSearchContext(filter);
        getReceivedNotificationsVO().executeQuery();
    }

    /**
     * The notification types of the application granted to the job roles of the current user, by
     * type id.
     */
    public Map getValidNotificationTypesForUser(String pAppCode) {
        List<String> roles = new ArrayList<String>();
        // The name of every principal on the current subject is bound as a job role name; no
        // principal type is filtered out.
        for (Principal principal : SubjectUtil.getCurrentSubject().getPrincipals()) {
            roles.add(principal.getName());
        }
        NotificationTypesForJobRoleVOImpl vo = getNotificationTypesForJobRoleVO();
        vo.setbindAppCode(new Array(new Object[] { pAppCode }));
        vo.setbindJobRoleName(new Array(roles.toArray()));
        vo.setApplyViewCriteriaName(JOB_ROLE_CRITERIA);
        vo.executeQuery();
        // LinkedHashMap keeps the query's row order; a repeated type id replaces the earlier bean
        // but keeps its first position.
        Map<Long, NotificationDomainBean> types = new LinkedHashMap<Long, NotificationDomainBean>();
        while (vo.hasNext()) {
            Row row = vo.next();
            NotificationDomainBean bean = new NotificationDomainBean();
            bean.setTypeId((Long) row.getAttribute("NotificationType"));
            bean.setName((String) row.getAttribute("TypeName"));
            bean.setDescription((String) row.getAttribute("Description"));
            types.put(bean.getTypeId(), bean);
        }
        return types;
    }

    /**
     * The groups of a notification type, by group id.
     */
    public Map getNotificationGroupsForType(Number pTypeID) {
        // The type entity is loaded by primary key in this transaction, and its group rows come
        // from the NotificationGroupsP accessor.
        NotificationTypePEOImpl type = (NotificationTypePEOImpl) NotificationTypePEOImpl.getDefinitionObject()
            .findByPrimaryKey(getDBTransaction(), NotificationTypePEOImpl.createPrimaryKey(pTypeID));
        Map<Long, NotificationDomainBean> groups = new LinkedHashMap<Long, NotificationDomainBean>();
        RowIterator it = type.getNotificationGroupsP();
        while (it.hasNext()) {
            Row row = it.next();
            NotificationDomainBean bean = new NotificationDomainBean();
            // Group ids arrive as jbo Number and are narrowed to long keys; each bean carries the
            // requested type id.
            bean.setGroupId(((Number) row.getAttribute("NotificationGroupId")).longValue());
            bean.setTypeId(pTypeID.longValue());
            bean.setName((String) row.getAttribute("Name"));
            bean.setDescription((String) row.getAttribute("Description"));
            groups.put(bean.getGroupId(), bean);
        }
        return groups;
    }

    /**
     * The severities by value.
     */
    public Map getNotificationSeverities() {
        Map<Long, String> severities = new LinkedHashMap<Long, String>();
        // Keys follow the enum's declaration order.
        for (NotificationSeverity severity : NotificationSeverity.values()) {
            severities.put(severity.getValue(), severity.name());
        }
        return severities;
    }

    /**
     * The number of unread notifications that the filter selects; the list keeps the filter's
     * status.
     */
    public int getNumberOfActiveNotifications(NotificationFilter filter) {
        // A clone is changed, so the caller's filter keeps its own status.
        NotificationFilter active = (NotificationFilter) filter.clone();
        active.setStatus(NotificationTaskStatus.UNREAD);
        try {
            applyAllNotificationsFilter(active);
            // This counts the rows of the query just run with status UNREAD.
            return getReceivedNotificationsVO().getRowCount();
        } finally {
            // This runs on success and on failure. It rebinds the caller's filter without
            // executing, so the next executeQuery uses the original status again.
            setSearchContext(filter);
        }
    }

    /**
     * Sets the user and application on the filter (a new one when null) and, when it names no
     * types, the types valid for the user; binds them and the filter to the received-notifications
     * list, and returns the filter.
     */
    public NotificationFilter setContextAllNotifications(String userId, String appCode, NotificationFilter filter) {
        // A filter that is passed in is changed in place and returned; its app codes are replaced
        // by a one-element list holding appCode.
        NotificationFilter result = filter == null ? new NotificationFilter() : filter;
        List<String> appCodes = new ArrayList<String>();
        appCodes.add(appCode);
        result.setUserId(userId);
        result.setAppCodes(appCodes);
        // Only a null type list is filled; an empty list stays empty and binds null through
        // toArray. Filling it runs the job-role type query.
        if (result.getTypeIds() == null) {
            result.setTypeIds(new ArrayList<Long>(getValidNotificationTypesForUser(appCode).keySet()));
        }
        // setAppContext first binds the user, the app code and the criteria; setSearchContext then
        // binds the rest of the filter.
        setAppContext(userId, appCode);
        setSearchContext(result);
        return result;
    }

    /**
     * The hierarchy levels: level name by value index.
     */
    public Map getHierarchicalLevalMetaDataInfo() {
        Map<Long, String> levels = new LinkedHashMap<Long, String>();
        for (NotificationHierarchyLevel level : NotificationHierarchyLevel.values()) {
            // Keyed by each level's value index, in enum order.
            levels.put(level.getValueIndex(), level.name());
        }
        return levels;
    }

    /**
     * The notification types of the application, by type id.
     */
    public Map getAllNotificationTypesForAppCode(String pAppCode) {
        Map<Long, NotificationDomainBean> types = new LinkedHashMap<Long, NotificationDomainBean>();
        // Rows come ordered by type id, and the map keeps that order.
        for (NotificationDomainBean bean : readTypes("APPLICATION_CODE = ?", pAppCode)) {
            types.put(bean.getTypeId(), bean);
        }
        return types;
    }

    /**
     * The notification types of the given type code.
     */
    public List getSystemNotificationTypes(String p_NotifyTypeCode) {
        // The list from readTypes is returned as is, so a repeated type id is kept, unlike in the
        // map-building methods.
        return readTypes("NOTIFICATION_TYPE_CODE = ?", p_NotifyTypeCode);
    }

    /**
     * The context of the notification and its source; null when it has none.
     */
    public NotificationContext populateNotificationContext(Long pNotificationId) {
        List<NotificationContext> contexts =
            query("SELECT NOTIFICATION_CONTEXT, SOURCE FROM RAF_NOTIFICATION_CONTEXT WHERE RAF_NOTIFICATION_ID = ?",
                  (rs, rowNum) -> {
                      NotificationContext context = new NotificationContext();
                      context.setNotificationContext(rs.getClob(1));
                      context.setSource(rs.getString(2));
                      return context;
                  }, pNotificationId);
        // Only the first row is used; no rows gives null.
        return contexts.isEmpty() ? null : contexts.get(0);
    }

    /**
     * Saves the filter for its user and (first) application code, replacing the one saved before.
     */
    public void persistFilterCriteria(NotificationFilter filter) {
        // Only the first app code keys the saved filter; a null list throws a NullPointerException
        // and an empty one an IndexOutOfBoundsException.
        String appCode = filter.getAppCodes().get(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The whole filter is stored by Java serialization, so its class must stay
            // serialization-compatible for getPersistedFilterCriteria to read it back.
            out.writeObject(filter);
        } catch (IOException e) {
            // A serialization failure stops here, before any row is touched.
            throw new NotificationTaskRuntimeException(e);
        }
        JdbcTemplate jdbc = new JdbcTemplate(getDBTransaction());
        // Deleting then inserting keeps one saved filter per user and application code.
        jdbc.update("DELETE FROM RAF_NOTIF_SAVED_FILTER WHERE USER_ID = ? AND APPLICATION_CODE = ?", filter.getUserId(),
                    appCode);
        jdbc.update("INSERT INTO RAF_NOTIF_SAVED_FILTER (USER_ID, APPLICATION_CODE, FILTER_CRITERIA) VALUES (?, ?, ?)",
                    filter.getUserId(), appCode, bytes.toByteArray());
        getDBTransaction().commit();
    }

    /**
     * The filter saved for the user and application; null when there is none.
     */
    public NotificationFilter getPersistedFilterCriteria(String userId, String appCode) {
        List<NotificationFilter> filters =
            query("SELECT FILTER_CRITERIA FROM RAF_NOTIF_SAVED_FILTER WHERE USER_ID = ? AND APPLICATION_CODE = ?",
                  (rs, rowNum) -> (NotificationFilter) new ObjectInputStream(new ByteArrayInputStream(rs.getBytes(1)))
                      .readObject(), userId, appCode);
        // Null when nothing is saved; only the first row is used.
        return filters.isEmpty() ? null : filters.get(0);
    }

    /**
     * The recipient ids of the notification.
     */
    public List getRecipients(Long pNotificationId) {
        NotificationTaskPEOImpl task = (NotificationTaskPEOImpl) NotificationTaskPEOImpl.getDefinitionObject()
            .findByPrimaryKey(getDBTransaction(),
                              NotificationTaskPEOImpl.createPrimaryKey(new Number(BigDecimal.valueOf(pNotificationId))));
        List<String> recipients = new ArrayList<String>();
        // The recipients accessor yields the child recipient rows of the loaded notification.
        RowIterator it = (RowIterator) task.getAttribute(NotificationTaskPEOImpl.RAFNOTIFICATIONRECIPIENTS);
        while (it.hasNext()) {
            recipients.add((String) it.next().getAttribute("RecipientId"));
        }
        return recipients;
    }

    /**
     * The notification read through the notification service.
     */
    public NotificationTask getNotification(Long id) {
        return getNotificationService().readNotificationTaskById(id);
    }

    /**
     * The launchable notifications that the filter selects; the list keeps the filter's launchable
     * setting.
     */
    public List findLaunchableNotifications(NotificationFilter filter) {
        setSearchContext(filter);
        ReceivedNotificationsVOImpl vo = getReceivedNotificationsVO();
        // The current launchable bind is saved so it can be restored after the query.
        Boolean launchable = vo.getbindLaunchable();
        vo.setbindLaunchable(Boolean.TRUE);
        try {
            vo.executeQuery();
        } finally {
            // The bind is restored in a finally, but the rows read below come from the query
            // already run with TRUE, so every task is marked launchable.
            vo.setbindLaunchable(launchable);
        }
        List<NotificationTask> tasks = new ArrayList<NotificationTask>();
        while (vo.hasNext()) {
            Row row = vo.next();
            NotificationTask task = new NotificationTask();
            task.setNotificationId((Long) row.getAttribute("RafNotificationId"));
            task.setApplicationCode((String) row.getAttribute("ApplicationCode"));
            task.setNotificationType((Long) row.getAttribute("NotificationType"));
            task.setNotificationTypeName((String) row.getAttribute("Name"));
            task.setNotificationDescription((String) row.getAttribute("NotificationDesc"));
            task.setSeverity(NotificationSeverity.getSeverity((Long) row.getAttribute("Severity")));
            task.setStatus(NotificationTaskStatus.get((String) row.getAttribute("Status")));
            task.setCreatedBy((String) row.getAttribute("CreatedBy"));
            // CreateDate is read as a java.sql.Timestamp, unlike the jbo Timestamp used for the
            // date binds.
            task.setCreateDate((java.sql.Timestamp) row.getAttribute("CreateDate"));
            task.setLaunchable(true);
            tasks.add(task);
        }
        return tasks;
    }

    private ReceivedNotificationsVOImpl getReceivedNotificationsVO() {
        return (ReceivedNotificationsVOImpl) findViewObject("ReceivedNotificationsVO");
    }

    private NotificationTypesForJobRoleVOImpl getNotificationTypesForJobRoleVO() {
        return (NotificationTypesForJobRoleVOImpl) findViewObject("NotificationTypesForJobRoleVO");
    }

    private NotificationTaskPVOImpl getNotificationTaskPVO() {
        return (NotificationTaskPVOImpl) findViewObject("NotificationTaskPVO");
    }

    private NotificationService getNotificationService() {
        // A new service is built on each call, on a context wrapping this module's DB transaction,
        // so its work is saved by this module's commits.
        return new NotificationService(new ADFDbTransactionDSNotificationContextImpl(getDBTransaction()));
    }

    private List<NotificationDomainBean> readTypes(String condition, String value) {
        // The condition text is concatenated but its value goes in as the single bound parameter;
        // columns 1 to 3 map to id, name and description.
        return query(TYPES_QUERY + condition + " ORDER BY NOTIFICATION_TYPE", (rs, rowNum) -> {
            NotificationDomainBean bean = new NotificationDomainBean();
            bean.setTypeId(rs.getLong(1));
            bean.setName(rs.getString(2));
            bean.setDescription(rs.getString(3));
            return bean;
        }, value);
    }

    private <Q> List<Q> query(String sql, JdbcTemplate.RowMapper<Q> mapper, Object... params) {
        try {
            return new JdbcTemplate(getDBTransaction()).query(sql, mapper, params);
        } catch (JdbcTemplate.TooManyRowsException e) {
            LOGGER.severe(e.getMessage());
            throw new NotificationTaskRuntimeException(e);
        }
    }

    private static Timestamp toTimestamp(Date date) {
        // The date goes through java.sql.Timestamp milliseconds to build the jbo Timestamp the
        // binds take; null stays null.
        return date == null ? null : new Timestamp(new java.sql.Timestamp(date.getTime()));
    }

    private static Array toArray(List<?> values) {
        // An empty list is bound as null just like a missing one, e.g. an empty severity list.
        return values == null || values.isEmpty() ? null : new Array(values.toArray());
    }
}
