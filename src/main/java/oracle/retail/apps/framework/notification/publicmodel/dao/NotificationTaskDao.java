package oracle.retail.apps.framework.notification.publicmodel.dao;

import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskDataSourceContext;

/**
 * A Data Access Object interface for NotificationTask instances.
 */
public interface NotificationTaskDao
{
  /**
   * Method updated for creating notification task
   */
  NotificationTask createNewNotificationTask(NotificationTask notificationTask, String userId);
  
  /**
   * Obtains the next available notification task identifier
   * @return
   */
  Long getNextNotificationTaskId();

  /**
   * Retrieves the NotificationTask instance associated with the supplied identifier
   * @param
   */
  NotificationTask readNotificationTask(Long notificationId);

  /**
   * Obtains the data source context for this DAO instance
   * @return NotificationTaskDataSourceContext
   */
  NotificationTaskDataSourceContext getDataSourceContext();

  /**
   * Deletes all notifications created before the number of days supplied, from today 
   * @param Number of days
   */
  void deleteNotificationTask(Long noOfDays);
  
  /**
   * delete notifications based on retention end date/customization
   * @param ApplicationCode
   */
  void deleteNotificationsPastRetention(String applicationCode);
}
