package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * Public enumeration listing various views of a list of notifications.
 */
public enum NotificationViews
{
  /**
   * List View
   */
  LIST_VIEW,

  /**
   * Grouped View
   */
  GROUPED_VIEW,

  /**
   * Summarized View
   */
  SUMMARIZED_VIEW
}
