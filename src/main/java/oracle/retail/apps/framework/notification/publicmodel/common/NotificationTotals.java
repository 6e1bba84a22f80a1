package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;

/**
 * This class may be used by applications that are interested in knowing the
 * totals for active global notification for a given user.
 * This class breaks down the totals in two different ways: 
 *   1) total broken down by read/unread status
 *   2) breakdown based on severity CRITCAL|IMPORTANT|NORMAL, by read/unread status
 */
public class NotificationTotals implements Serializable
{
  private static final long serialVersionUID = 4249557326625014326L;

  /**
   * All Notifications
   */
  private StatusCounter all = new StatusCounter();

  /**
   * Critical notifications
   */
  private StatusCounter critical = new StatusCounter();
  
  /**
   * Important notifications
   */
  private StatusCounter important = new StatusCounter();

  /**
   * Normal notifications
   */
  private StatusCounter normal = new StatusCounter();

  /**
   * Returns the total counter for all severity
   * @return
   */
  public StatusCounter getAll()
  {
    return all;
  }

  /**
   * Returns the counter for all Critical severity
   * @return
   */
  public StatusCounter getCritical()
  {
    return critical;
  }

  /**
   * Returns the counter for all Important severity
   * @return
   */
  public StatusCounter getImportant()
  {
    return important;
  }

  /**
   * Returns the counter for all Normal severity
   * @return
   */
  public StatusCounter getNormal()
  {
    return normal;
  }

  
  /**
   * Utility method to be used by implementing class to iteratively update totals.
   * @param status type to be accounted for
   * @param severity type to be accounted for 
   */
  public void updateTotals(NotificationTaskStatus status, NotificationSeverity severity)
  {
    getAll().updateTotals(status);
    
    if (NotificationSeverity.CRITICAL == severity)
    {
      getCritical().updateTotals(status);
    } 
    else if (NotificationSeverity.IMPORTANT == severity)
    {
      getImportant().updateTotals(status);
    }
    else if (NotificationSeverity.NORMAL == severity)
    {
      getNormal().updateTotals(status);
    }
  }

  /**
   * Counter class to keep track of read and unread notifications
   */
  public static class StatusCounter implements Serializable
  {
    private static final long serialVersionUID = -7716138325641325644L;
    
    private Integer read = 0;
    private Integer unread = 0;

    /**
     * Returns the count of number of notification found to be read
     * @return count of notification
     */
    public Integer getRead()
    {
      return read;
    }
  
    /**
     * Returns the count of number of notification found to be unread
     * @return count of notification
     */
    public Integer getUnread()
    {
      return unread;
    }

    /**
     * Returns the count of number of notification found to be both unread and read together - just a convenience method
     * @return count of notification
     */
    public Integer getTotal()
    {
      return read + unread;
    }

    /**
     * Utility method to help apply increment to the respective status type
     * @param status type to be incremented 
     */
    public void updateTotals(NotificationTaskStatus status)
    {
      if (NotificationTaskStatus.READ == status)
      {
        incrementRead();
      } 
      else 
      {
        incrementUnread();
      }
    }
    
    public void incrementRead()
    {
      read++;
    }
    
    public void incrementUnread()
    {
      unread++;
    }
    
    public void decrementRead()
    {
      read--;
    }
    
    public void decrementUnread()
    {
      unread--;
    }
    
  }

}
