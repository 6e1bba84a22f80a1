package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * Enumeration for different sources of notification context
 */
public enum RAFNotificationContextSource
{
  /**
   * Source of notification context is a RAFParameter
   */
  RAFPARAM, 
  /**
   * Source of notification context is a text
   */
  TEXT;
}
