package oracle.retail.apps.framework.notification.publicmodel.service;

import java.sql.Timestamp;

import oracle.retail.apps.framework.notification.publicmodel.common.NotificationSeverity;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskDataSourceContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskStatus;
import oracle.retail.apps.framework.notification.publicmodel.common.RAFNotificationContextSource;
import oracle.retail.apps.framework.notification.publicmodel.dao.NotificationTaskDao;
import oracle.retail.apps.framework.notification.publicmodel.dao.NotificationTaskDaoImpl;

/**
 * Entry point for reading, creating and purging notification tasks. Every operation goes through
 * getNotificationTaskDao(), so a DAO injected with setNotificationTaskDao takes the place of the
 * default one.
 */
public class NotificationService {
	private NotificationTaskDataSourceContext dataSourceContext;
	private NotificationTaskDao notificationTaskDao;
	
	public NotificationService(NotificationTaskDataSourceContext inDataSourceContext) 
	{
		this.dataSourceContext = inDataSourceContext;
	}
	
	/**
	 * reads a notification by its unique id
	 * @param notificationTaskId
	 */
	public NotificationTask readNotificationTaskById(Long notificationTaskId) {
		return getNotificationTaskDao().readNotificationTask(notificationTaskId);
	}
	
	/**
	 * creates a new notification from the supplied parameters
	 * @param notificationTask
	 * @param userId
	 */
	public NotificationTask createNotificationTask(NotificationTask notificationTask, String userId) {
		return getNotificationTaskDao().createNewNotificationTask(notificationTask, userId);
	}
	
	/**
	 * creates a new notification from the supplied parameters
	 * @param taskDescription
	 * @param taskContext
	 * @param publishTimestamp
	 * @param userId
	 */
	public NotificationTask createNotificationTask(String applicationCode, String taskDescription, String taskContext, Long notificationType,
			String taskCommandClassName, Timestamp publishTimestamp, String userId,
			NotificationSeverity severity, String assignedTo, boolean launchable) {
		NotificationTask notificationTask = new NotificationTask();
		// The id is taken from the DAO before the task is passed back to it, so the id is used up
		// even if the create call fails.
		notificationTask.setNotificationId(getNotificationTaskDao().getNextNotificationTaskId());
		notificationTask.setNotificationContext(taskContext);
		notificationTask.setRAFNotificationContext(taskContext);
		notificationTask.setNotificationSource(RAFNotificationContextSource.TEXT.name());
		notificationTask.setNotificationType(notificationType);
        notificationTask.setApplicationCode(applicationCode);
		notificationTask.setNotificationDescription(taskDescription);
		notificationTask.setNotificationJobClassName(taskCommandClassName);
		// Every new task starts as UNREAD, whatever the caller passes in.
		notificationTask.setStatus(NotificationTaskStatus.UNREAD);
		notificationTask.setAssignedTo(assignedTo);
		notificationTask.setSeverity(severity);
		// The create date comes from the publish timestamp the caller supplies, not from the
		// current time.
		notificationTask.setCreateDate(publishTimestamp);
		notificationTask.setCreatedBy(userId);
		notificationTask.setLaunchable(launchable);
		// userId is stored as createdBy and is also handed to the DAO.
		return getNotificationTaskDao().createNewNotificationTask(notificationTask, userId);
	}
	
	/**
	 * creates a new notification from the supplied parameters
	 * @param notificationTypeCode
	 * @param taskDescription
	 * @param taskContext
	 * @param publishTimestamp
	 * @param userId
	 * @param severity
	 * @param assignedTo
	 * @param launchable
	 */
	public NotificationTask createNotificationTask(String applicationCode, String taskDescription, String taskContext, String notificationTypeCode,
			String taskCommandClassName, Timestamp publishTimestamp, String userId,
			NotificationSeverity severity, String assignedTo, boolean launchable) {
		NotificationTask notificationTask = new NotificationTask();
		notificationTask.setNotificationId(getNotificationTaskDao().getNextNotificationTaskId());
		notificationTask.setNotificationContext(taskContext);
		notificationTask.setRAFNotificationContext(taskContext);
		notificationTask.setNotificationSource(RAFNotificationContextSource.TEXT.name());
		notificationTask.setNotificationTypeCode(notificationTypeCode);
        notificationTask.setApplicationCode(applicationCode);
		notificationTask.setNotificationDescription(taskDescription);
		notificationTask.setNotificationJobClassName(taskCommandClassName);
		notificationTask.setStatus(NotificationTaskStatus.UNREAD);
		notificationTask.setAssignedTo(assignedTo);
		notificationTask.setSeverity(severity);
		notificationTask.setCreateDate(publishTimestamp);
		notificationTask.setCreatedBy(userId);
		notificationTask.setLaunchable(launchable);
		return getNotificationTaskDao().createNewNotificationTask(notificationTask, userId);
	}
	
	/**
	 * creates a new notification from the supplied parameters, using an object
	 * as the notification context
	 * @param taskDescription
	 * @param taskContext
	 * @param publishTimestamp
	 * @param userId
	 */
	public NotificationTask createNotificationTask(String applicationCode, String taskDescription, Object taskContext, Long notificationType,
			String taskCommandClassName, Timestamp publishTimestamp, String userId,
			NotificationSeverity severity, String assignedTo, boolean launchable) {
		NotificationTask notificationTask = new NotificationTask();
		notificationTask.setNotificationId(getNotificationTaskDao().getNextNotificationTaskId());
		// An Object context is stored as JSON with the RAFPARAM source; the String overloads store
		// their text with the TEXT source.
		notificationTask.setRAFNotificationContext(taskContext);
		notificationTask.setNotificationSource(RAFNotificationContextSource.RAFPARAM.name());
		notificationTask.setNotificationType(notificationType);
        notificationTask.setApplicationCode(applicationCode);
		notificationTask.setNotificationDescription(taskDescription);
		notificationTask.setNotificationJobClassName(taskCommandClassName);
		notificationTask.setStatus(NotificationTaskStatus.UNREAD);
		notificationTask.setAssignedTo(assignedTo);
		notificationTask.setSeverity(severity);
		notificationTask.setCreateDate(publishTimestamp);
		notificationTask.setCreatedBy(userId);
		notificationTask.setLaunchable(launchable);
		return getNotificationTaskDao().createNewNotificationTask(notificationTask, userId);
	}
	
	/**
	 * creates a new notification from the supplied parameters, using an object
	 * as the notification context
	 * @param notificationTypeCode
	 * @param taskDescription
	 * @param taskContext
	 * @param publishTimestamp
	 * @param userId
	 * @param severity
	 * @param assignedTo
	 * @param launchable
	 */
	public NotificationTask createNotificationTask(String applicationCode, String taskDescription, Object taskContext, String notificationTypeCode,
			String taskCommandClassName, Timestamp publishTimestamp, String userId,
			NotificationSeverity severity, String assignedTo, boolean launchable) {
		// Same as the previous overload, but with a type code string and an Object context.
		NotificationTask notificationTask = new NotificationTask();
		notificationTask.setNotificationId(getNotificationTaskDao().getNextNotificationTaskId());
		notificationTask.setRAFNotificationContext(taskContext);
		notificationTask.setNotificationSource(RAFNotificationContextSource.RAFPARAM.name());
		notificationTask.setNotificationTypeCode(notificationTypeCode);
        notificationTask.setApplicationCode(applicationCode);
		notificationTask.setNotificationDescription(taskDescription);
		notificationTask.setNotificationJobClassName(taskCommandClassName);
		notificationTask.setStatus(NotificationTaskStatus.UNREAD);
		notificationTask.setAssignedTo(assignedTo);
		notificationTask.setSeverity(severity);
		notificationTask.setCreateDate(publishTimestamp);
		notificationTask.setCreatedBy(userId);
		notificationTask.setLaunchable(launchable);
		return getNotificationTaskDao().createNewNotificationTask(notificationTask, userId);
	}
	
	/**
	 * deletes notifications older than a given number of days
	 * @param noOfDays
	 */
	public void deleteNotifications(Long noOfDays) {
		// The age cutoff is applied by the DAO. This method only passes noOfDays on.
		getNotificationTaskDao().deleteNotificationTask(noOfDays);
	}
	/**
	 * deletes notifications of the specified application past their retention date
	 * @param applicationCode
	 */
	public void deleteNotificationsPastRetention(String applicationCode) {
		// The retention rules are applied in the DAO. Only the application code is passed here.
		getNotificationTaskDao().deleteNotificationsPastRetention(applicationCode);
	}
	public void setDataSourceContext(
			NotificationTaskDataSourceContext dataSourceContext) {
		this.dataSourceContext = dataSourceContext;
	}
	public NotificationTaskDataSourceContext getDataSourceContext() {
		return dataSourceContext;
	}
	public void setNotificationTaskDao(NotificationTaskDao notificationTaskDao) {
		this.notificationTaskDao = notificationTaskDao;
	}
	public NotificationTaskDao getNotificationTaskDao() {
		// The default DAO is built lazily on first use from the data source context held at that
		// moment. Calling setDataSourceContext after that has no effect on the cached DAO unless
		// the DAO is reset as well.
		if (notificationTaskDao == null) {
			notificationTaskDao = new NotificationTaskDaoImpl(getDataSourceContext());
		}
		return notificationTaskDao;
	}
}
