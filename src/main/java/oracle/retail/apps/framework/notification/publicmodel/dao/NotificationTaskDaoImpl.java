package oracle.retail.apps.framework.notification.publicmodel.dao;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.Array;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.JboException;
import oracle.jdbc.OracleConnection;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.AppsDBUtils;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationHierarchyLevel;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationSeverity;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTask;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskDataSourceContext;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskRuntimeException;
import oracle.retail.apps.framework.notification.publicmodel.common.NotificationTaskStatus;

/**
 * Reusable DAO for NotificationTask backed by the data source context.
 *
 * Assumes DML/DDL: RAF_NOTIFICATION, RAF_NOTIFICATION_SEQ
 */
public class NotificationTaskDaoImpl implements NotificationTaskDao
{

  private static final String SQL_GET_NEXT_NOTIFICATION_TASK_ID_FROM_SEQ 
          = "SELECT RAF_NOTIFICATION_SEQ.NEXTVAL FROM DUAL";

  private static final String SQL_SELECT_NOTIFICATION_TASK 
          = "SELECT * FROM (SELECT A.RAF_NOTIFICATION_ID,A.APPLICATION_CODE,A.NOTIFICATION_TYPE,A.SEVERITY,"
    + "A.NOTIFICATION_DESC,A.NOTIFICATION_ACTIVE,A.CREATED_BY,A.CREATE_DATE,"
    + "A.LAST_UPDATED_BY,A.LAST_UPDATE_DATE,A.OBJECT_VERSION_NUMBER,A.LAUNCHABLE,"
    + " B.NOTIFICATION_TYPE_CODE, " 
    + " C.NOTIFICATION_CONTEXT,C.SOURCE "
    + "from RAF_NOTIFICATION A, RAF_NOTIFICATION_TYPE_B B, RAF_NOTIFICATION_CONTEXT C "
    + "WHERE A.NOTIFICATION_TYPE = B.NOTIFICATION_TYPE and A.RAF_NOTIFICATION_ID = C.RAF_NOTIFICATION_ID)";


  private static final String CREATE_NOTIFICATIONS
          = "RAF_NOTIFICATION_TASK_PKG.CREATE_NOTIFY_TASK_AUTOTRAN";
  
  private static final String DELETE_NOTIFICATIONS_FN
        = "RAF_NOTIFICATION_TASK_PKG.DELETE_NOTIFICATION_TASK";

  private static final String DELETE_NOTIFICATIONS_PAST_RETENTION_FN
        = "RAF_NOTIFICATION_TASK_PKG.DEL_NOTIF_PAST_RETENTION";
  
  private static final String DEFAULT_NOTIFICATION_TYPE_CODE = "All Notifications";

  public static final String NOTIFICATION_SOURCE_RAFPARAM = "RAFPARAM";
  
  private static final ADFLogger LOGGER 
          = ADFLogger.createADFLogger(NotificationTaskDaoImpl.class);

  private NotificationTaskDataSourceContext dataSourceContext;
  
  /**
   * Constructs an instance of NotificationTaskDaoImpl
   * @param dataSourceContext a data source context, may not be null.
   */
  public NotificationTaskDaoImpl(NotificationTaskDataSourceContext dataSourceContext)
  {
    this.dataSourceContext = dataSourceContext;
  }

  @Override
  public NotificationTaskDataSourceContext getDataSourceContext()
  {
    return dataSourceContext;
  }

  @Override
  public NotificationTask readNotificationTask(Long notificationId)
  {
    NotificationTask task = null;
    
    try
    {
      if (notificationId == null)
      {
        return task;
      }

      JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());

      final String SQL_SELECT_ONE_NOTIFICATION_TASK_COMPLETE_BY_ID
              = SQL_SELECT_NOTIFICATION_TASK + " WHERE RAF_NOTIFICATION_ID = ? ";

      List<NotificationTask> result = jdbc.query(SQL_SELECT_ONE_NOTIFICATION_TASK_COMPLETE_BY_ID, 
        new JdbcTemplate.RowMapper<NotificationTask>()
      {
        @Override
        public NotificationTask mapRow(ResultSet rs, int rowNum) throws Exception
        {
          NotificationTask notificationTask = new NotificationTask();
          notificationTask.setNotificationId(rs.getLong("RAF_NOTIFICATION_ID"));
          notificationTask.setApplicationCode(rs.getString("APPLICATION_CODE"));

          notificationTask.setRAFNotificationContext(NOTIFICATION_SOURCE_RAFPARAM.equals(rs.getString("SOURCE"))
            ? getNavObjectFromClob(rs.getClob("NOTIFICATION_CONTEXT")) : rs.getString("NOTIFICATION_CONTEXT"));
          notificationTask.setNotificationSource(rs.getString("SOURCE"));
          
          notificationTask.setNotificationType(rs.getLong("NOTIFICATION_TYPE"));
          notificationTask.setNotificationDescription(rs.getString("NOTIFICATION_DESC"));
          notificationTask.setStatus(NotificationTaskStatus.get(rs.getString("NOTIFICATION_ACTIVE")));
          notificationTask.setSeverity(NotificationSeverity.getSeverity(rs.getLong("SEVERITY")));
          notificationTask.setLaunchable(rs.getString("LAUNCHABLE").equals("Y"));
          notificationTask.setNotificationTypeCode(rs.getString("NOTIFICATION_TYPE_CODE"));
          
          notificationTask.setCreatedBy(rs.getString("CREATED_BY"));
          notificationTask.setCreateDate(rs.getTimestamp("CREATE_DATE"));
          notificationTask.setLastUpdatedBy(rs.getString("LAST_UPDATED_BY"));
          notificationTask.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DATE"));
          notificationTask.setObjectVersionNumber(rs.getLong("OBJECT_VERSION_NUMBER"));

          return notificationTask;
        }
      }, notificationId);


      if (result == null || result.isEmpty())
      {
        if (LOGGER.isFine())
        {
          LOGGER.fine("SQL returned no rows for notification id  " + notificationId);
        }
      }
      else
      {
        task = result.get(0);
      }

    }
    catch (JdbcTemplate.TooManyRowsException e)
    {
      LOGGER.severe("Too many rows found for Notification task id " + notificationId);
      throw new NotificationTaskRuntimeException(e);
    }
   
    return task;

  }
  
  private Object getNavObjectFromClob(Clob clob)
  {
     ObjectMapper mapper = new ObjectMapper();
     try
     {
       if (clob == null || clob.length() == 0)
       {
         return null;
       }
       String clobString =  clob.getSubString(1L, (int) clob.length());
       JsonNode jsonNode = mapper.readTree(clobString);
       return mapper.readValue(jsonNode.toString(), Object.class);
     }
     catch (JsonMappingException | JsonParseException jme)
     {
       LOGGER.severe("Unable to parse json string");
       throw new NotificationTaskRuntimeException(jme);
     }
     catch (IOException ioe)
     {
       LOGGER.severe("Unable to read clob");
       throw new NotificationTaskRuntimeException(ioe);
     }
    catch (SQLException sqle)
    {
      LOGGER.severe("Unable to create clob");
      throw new NotificationTaskRuntimeException(sqle);
    }
  
  }
  
  private Clob getClobForNavObject(Object ntfContextObject, String source)
  {
    ObjectMapper mapper = new ObjectMapper();
    Clob clob = null;
    String jsonString = "";
    if (ntfContextObject != null)
    {
      if (ntfContextObject instanceof Clob)
      {
        return (Clob)ntfContextObject;
      }
      
      if (source.equals(NOTIFICATION_SOURCE_RAFPARAM))
      {
       JsonNode jsonNode = mapper.valueToTree(ntfContextObject);
       if(jsonNode.isObject())
       {
         jsonString = jsonNode.toString();
      
       }
     }
     else  //plain text in source format
     {
       jsonString = ntfContextObject.toString();
     }
    }
    
    try
    {
      clob = getDataSourceContext().getConnection().createClob();
      clob.setString(1L, jsonString);
      
      return clob;
    }
    catch (SQLException sqle)
    {
      LOGGER.severe("Unable to create clob");
      throw new NotificationTaskRuntimeException(sqle);
    }
    catch (Exception e)
    {
      LOGGER.severe("Unable to create clob");
      throw new NotificationTaskRuntimeException(e);
    }
    
    
  }
  
  @Override
  public NotificationTask createNewNotificationTask(NotificationTask notificationTask, String userId)
  {
    JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
    Timestamp now = jdbc.getCurrentDBTime();

    notificationTask.setCreatedBy(userId);
    notificationTask.setLastUpdatedBy(userId);
    if (notificationTask.getLastUpdateDate() == null)
    {
      notificationTask.setLastUpdateDate(now);
    }
    if (notificationTask.getObjectVersionNumber() == null)
    {
      notificationTask.setObjectVersionNumber(1L);
    }
    if (notificationTask.getNotificationId() == null)
    {
      notificationTask.setNotificationId(getNextNotificationTaskId());
    }

    handleDefaultNotificationType(notificationTask);
    handleAssignedTo(notificationTask);
    
    createNotification(notificationTask);
    return notificationTask;
  }
  
  private void handleDefaultNotificationType(NotificationTask task)
  {
    if (task.getNotificationType()== null && task.getNotificationTypeCode()==null)
      task.setNotificationTypeCode(DEFAULT_NOTIFICATION_TYPE_CODE); //ALL Notifications
  }

  @Override
  public Long getNextNotificationTaskId()
  {
    try
    {
      JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());

      return jdbc.queryForLong(SQL_GET_NEXT_NOTIFICATION_TASK_ID_FROM_SEQ);
    }
    catch (JdbcTemplate.TooManyRowsException e)
    {
      throw new NotificationTaskRuntimeException(e);
    }
  }
  
  /**
   * delete notification task for given number of days
   * @param noOfDays
   */
  @Deprecated
  @Override  
  public void deleteNotificationTask(Long noOfDays)
  {
    try
    {
      Object[] parameters = 
      {
        noOfDays
      };
      AppsDBUtils.callRetailStoredFunction(getDataSourceContext().getConnection(), DELETE_NOTIFICATIONS_FN, parameters);
      getDataSourceContext().getConnection().commit();
    }
    catch (SQLException ex)
    {
      LOGGER.severe(ex.getMessage(),ex);
      throw new NotificationTaskRuntimeException(ex);
    }
  }

  @Override
  public void deleteNotificationsPastRetention(String applicationCode)
  {
    try
    {
      Object[] parameters =
      {
        applicationCode
      };
      AppsDBUtils.callRetailStoredFunction(getDataSourceContext().getConnection(), DELETE_NOTIFICATIONS_PAST_RETENTION_FN, parameters);
    }
   catch (JboException sqle)
   {
      LOGGER.severe(sqle.getMessage(),sqle);
      throw new NotificationTaskRuntimeException(sqle);
   }
  }

  private void createNotification( NotificationTask notificationTask  )
  {
    Array recipientsOraArray = null;
    String[] recipients = null;
    try
    {
      if (notificationTask.getRecipients() != null)
      {
        recipients = notificationTask.getRecipients().toArray(new String[notificationTask.getRecipients().size()]);
      }
      else
      {
        recipients = new String[]{};
      }
      recipientsOraArray = ((OracleConnection) getDataSourceContext().getConnection()).createOracleArray("NOTIF_RECIPIENTS_ARR", recipients);
      Clob contextClob = getClobForNavObject(notificationTask.getRAFNotificationContext(), notificationTask.getNotificationSource());
      
      Object[] parameters = {
                             notificationTask.getNotificationId(),
                             contextClob,
                             notificationTask.getNotificationSource(),
                             (notificationTask.getNotificationType()==null)? notificationTask.getNotificationTypeCode():notificationTask.getNotificationType(),
                             notificationTask.getSeverity().getValue(),
                             notificationTask.getApplicationCode(),
                             notificationTask.getNotificationDescription(),
                             notificationTask.getStatus().toString(),
                             notificationTask.getLastUpdateDate(),
                             recipientsOraArray,
                             notificationTask.getCreatedBy(),
                             notificationTask.getLaunchableString(),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.DEPARTMENT),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.CLASS),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.SUBCLASS),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.LOCATION),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.SUPPLIER),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.PERFORMANCE),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.BRAND),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.ROLLUP_COUNT),
                             notificationTask.getNotificationHierarchyLevels().get(NotificationHierarchyLevel.ADDITIONAL_INFORMATION),
                             notificationTask.getObjectVersionNumber()
                             };

      AppsDBUtils.callRetailStoredFunction(getDataSourceContext().getConnection(), CREATE_NOTIFICATIONS, parameters);
      // The array and the CLOB made for this call are freed; a CLOB the caller passed in is kept.
      recipientsOraArray.free();
      if (contextClob != notificationTask.getRAFNotificationContext())
      {
        contextClob.free();
      }
    }
    catch (JboException | SQLException  ex)
    {
      LOGGER.severe(ex.getMessage(),ex);
      throw new NotificationTaskRuntimeException(ex);
    }    
  }
  
  private void handleAssignedTo(NotificationTask task)
  {
    String assignedTo = task.getAssignedTo();
    if(assignedTo != null && !assignedTo.isEmpty())
    {
      List<String> recipients = task.getRecipients();
      if(recipients != null && !recipients.contains(assignedTo))
        task.getRecipients().add(assignedTo);    
      
      else if (recipients == null)
      {
        task.setRecipients(new ArrayList<String>() { { add(assignedTo);}});
      }   
    }
    
  }
  
  @Deprecated
  public NotificationTask  createNewNotificationTask(NotificationTask notificationTask)
  {
    JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
    Timestamp now = jdbc.getCurrentDBTime();

    notificationTask.setLastUpdatedBy(notificationTask.getCreatedBy());

    if (notificationTask.getLastUpdateDate() == null)
    {
      notificationTask.setLastUpdateDate(now);
    }
    if (notificationTask.getObjectVersionNumber() == null)
    {
      notificationTask.setObjectVersionNumber(1L);
    }
    if (notificationTask.getNotificationId() == null)
    {
      notificationTask.setNotificationId(getNextNotificationTaskId());
    }
     
      notificationTask.setCreatedBy(notificationTask.getCreatedBy());
    handleDefaultNotificationType(notificationTask);

      createNotificationWithBackwardCompatability(notificationTask);
      return notificationTask;
  }
  
  private void createNotificationWithBackwardCompatability(NotificationTask notificationTask)
  {
    try
    {
      Object[] parameters = {
                             notificationTask.getNotificationId(),
                             notificationTask.getNotificationContext(),
                             (notificationTask.getNotificationType()==null)? notificationTask.getNotificationTypeCode():notificationTask.getNotificationType(),
                             notificationTask.getSeverity().getValue(),
                             notificationTask.getApplicationCode(),
                             notificationTask.getNotificationDescription(),
                             notificationTask.getStatus().toString(),
                             null,
                             notificationTask.getLastUpdateDate(),
                             null,
                             notificationTask.getCreatedBy(),
                             notificationTask.getLaunchableString(),
                             notificationTask.getObjectVersionNumber()
                             };
      AppsDBUtils.callRetailStoredFunction(getDataSourceContext().getConnection(), CREATE_NOTIFICATIONS, parameters);
    }
    catch (JboException ex)
    {
      LOGGER.severe(ex.getMessage(),ex);
      throw new NotificationTaskRuntimeException(ex);
    }    
  }

}
