package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.util.logging.Level;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.asynctask.publicmodel.service.AsyncTaskConsumerService;
import oracle.retail.apps.framework.asynctask.publicmodel.util.AsyncTaskLoggingUtil;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang.time.StopWatch;

/**
 * Base implementation for an MDB that operates as a listener for the asychronous job execution queue. This MDB
 * contains logic to extract information from the JMS message, access the asynchronous job metadata, and
 * initiate async job execution.
 * 
 * To enable this processing within an application, create the following implementation in your code base. This
 * subclass can have any name, but to needs to extend this class and contain an empty constructor.  The inheritance
 * implementation does all the work.
 * <pre>
 * <code>
 * @MessageDriven(activationConfig =
 * {
 *   @ActivationConfigProperty(propertyName="acknowledgeMode", propertyValue="Auto-acknowledge")
 * })
 * public class AsyncTaskMDB extends AsyncTaskMDBSupport
 * {
 *   public AsyncTaskMDB()
 *   {
 *     super("ASYNC-TASK-USER");
 *   }
 * }
 * </code>
 * </pre>
 * <p>
 * The task to be processed is identified by the async task id property of 
 * the incoming JMS message object.  The task is read and passed to the consumer service
 * for preparation, execution and completion.
 */
public class AsyncTaskMDBSupport implements MessageListener
{
  private InitialContext initialContext;
  private AsyncTaskConsumerService consumerService;
  private AsyncTaskDataSourceContext dataSourceContext;
  private AsyncTaskConfiguration asyncTaskConfiguration;
  private String asyncTaskUserId;

  /**
   * Constructor specifying the user id being used to process the task. 
   * @param asyncTaskUserId user id processing the task
   */
  public AsyncTaskMDBSupport(String asyncTaskUserId)
  {
    this.asyncTaskUserId = asyncTaskUserId;
  }

  /**
   * Message listener entry point: hands the message to {@link AsyncTaskMDBSupport#handleMessage}.
   * @param message JMS incoming message object
   */
  public void onMessage(Message message)
  {
    handleMessage(message);
  }

  /**
   * Main message handler.  This implementation is the pieced together flow for processing an 
   * incoming JMS message.
   * <ul>
   *    <li>{@link AsyncTaskMDBSupport#extractAsyncId}</li>
   *    <li>{@link AsyncTaskMDBSupport#readAsyncTask}</li>
   *    <li>{@link AsyncTaskMDBSupport#prepareAsyncTask}</li>
   *    <li>{@link AsyncTaskMDBSupport#executeAsyncTask}</li>
   *    <li>{@link AsyncTaskMDBSupport#completeAsyncTask}</li>
   *    <li>{@link AsyncTaskMDBSupport#handleExecutionComplete}</li>
   * </ul>
   * 
   * @param message JMS incoming message object
   */
  public void handleMessage(Message message)
  {
    // Log entry and exit are paired through this timer, which the finally block always closes.
    StopWatch methodTimer = entering("handleMessage", message);
    AsyncTask asyncTask = null; 
    AsyncTaskResult asyncTaskResult = null;
    Exception capturedException = null;

    // Any exception is captured rather than rethrown, so completion bookkeeping still runs and the
    // message is not redelivered because of a failure in this flow.
    try
    {
      Long asyncTaskId = extractAsyncId(message);
      // A null id or a task missing from the table ends the flow quietly; completion and the
      // completion handler then see a null task and do nothing.
      if (asyncTaskId != null)
      {
        asyncTask = readAsyncTask(asyncTaskId);
        if(asyncTask != null)
        {
          // Preparation uses the configured user id and its returned task replaces the read one,
          // so later steps work on the updated copy.
          asyncTask = prepareAsyncTask(asyncTask);
          asyncTaskResult = executeAsyncTask(asyncTask);
        }
      }
    }
    catch (Exception e)
    {
      capturedException = e;
      if(getLogger().isLoggable(Level.SEVERE))
        getLogger().severe("Error received processing queue message. JMS Message : " + getQueueMessageForLogging(message) + ";  Exception : " + ExceptionUtils.getFullStackTrace(e));
    }
    finally
    {
      // Completion runs even when preparation or execution threw, and it receives the captured
      // exception so the task can be finished with it; the result may still be null.
      asyncTask = completeAsyncTask(asyncTask, asyncTaskResult, capturedException);
      // This step runs after completion, so it sees the task that completion returned.
      handleExecutionComplete(asyncTask, asyncTaskResult, capturedException);
      exiting("handleMessage", methodTimer);
    }
  }

  /**
   * Extracts the async task id from the incoming JMS text message.
   * @param message JMS message object.
   * @return async task id
   * @throws JMSException if any error occurs
   */
  protected Long extractAsyncId(Message message) throws JMSException
  {
    StopWatch methodTimer = entering("extractAsyncId", message);
    if(isFineEnabled())
      getLogger().fine("Received JMS Queue message:   " + getQueueMessageForLogging(message));

    // The JMS getLongProperty call returns a primitive long that is autoboxed here, so the null
    // check below only matters if the property lookup itself yields no value.
    Long asyncTaskId = message.getLongProperty("rafAsyncTask_asyncTaskId");
    if (asyncTaskId == null)
      getLogger().warning("rafAsyncTask_asyncTaskId missing in the message.  Ignoring message.");

    exiting("extractAsyncId", methodTimer, new Object[] {asyncTaskId});
    return asyncTaskId;
  }

  /**
   * Reads the current task to be processed from the async task table.  If successful, this method
   * returns an {@link AsyncTask} object with all appropriate data properties set.
   * @param asyncTaskId async task id
   * @return async task
   */
  protected AsyncTask readAsyncTask(Long asyncTaskId)
  {
    StopWatch methodTimer = entering("readAsyncTask", asyncTaskId);
    AsyncTask asyncTask = getConsumerService().readAsyncTaskById(asyncTaskId);

    if (asyncTask != null)
    {
      if(isFineEnabled())
        getLogger().fine("Successfully read async task : " + asyncTask);
    }
    else
      getLogger().warning("Async task ID " + asyncTaskId + " does not exist in the database.  Ignoring message.");

    exiting("readAsyncTask", methodTimer, new Object[] {asyncTaskId});

    return asyncTask;
  }  
  
  /**
   * Standard wrapper call to the {@link AsyncTaskConsumerService#executeAsyncTask} method.
   * @param asyncTask async task to execute
   * @return async result
   */
  protected AsyncTaskResult executeAsyncTask(AsyncTask asyncTask)
  {
    StopWatch methodTimer = entering("executeAsyncTask", asyncTask);
    AsyncTaskResult result = getConsumerService().executeAsyncTask(asyncTask);
    exiting("executeAsyncTask", methodTimer);
    return result;
  }  

  /**
   * Standard wrapper call to the {@link AsyncTaskConsumerService#handleExecutionCompletion} method.
   * @param asyncTask async task (a task should be provided even if execution fails)
   * @param result async result
   * @param ex captured exception (if exists)
   */
  protected void handleExecutionComplete(AsyncTask asyncTask, AsyncTaskResult result, Exception ex)
  {
    // The entry log uses a different method name from the exit log, so the two log lines do not
    // match by name.
    StopWatch methodTimer = entering("handleSuccessfulExecution", asyncTask, result);
    // Execution can fail before any task is read, so a null task is skipped instead of being
    // passed to the service.
    if(asyncTask != null)
    {
      // A failure here is logged and swallowed like one in completion, so it never leaves handleMessage.
      try
      {
        getConsumerService().handleExecutionCompletion(asyncTask, result, ex);
      }
      catch(Exception e)
      {
        getLogger().severe("Error during execution complete handling for async task " + asyncTask + ";  Exception " + ExceptionUtils.getFullStackTrace(e));
      }
    }
    exiting("handleExecutionComplete", methodTimer);
  }

  /**
   * Standard wrapper call to the {@link AsyncTaskConsumerService#prepareAsyncTaskForExecution} method.
   * @param asyncTask async task
   * @return updated async task
   */
  protected AsyncTask prepareAsyncTask(AsyncTask asyncTask)
  {
    StopWatch methodTimer = entering("prepareAsyncTask", asyncTask);
    AsyncTask task = getConsumerService().prepareAsyncTaskForExecution(asyncTask, getAsyncTaskUserId());
    exiting("prepareAsyncTask", methodTimer);
    return task;
  }

  /**
   * Standard wrapper call to the {@link AsyncTaskConsumerService#completeAsyncTask} method.
   * @param task async task
   * @param result async result
   * @param capturedException any error (which can be null)
   * @return updated async task
   */
  protected AsyncTask completeAsyncTask(AsyncTask task, AsyncTaskResult result, Exception capturedException)
  {
    StopWatch methodTimer = entering("completeAsyncTask", task, capturedException);
    // With no task there is nothing to complete, and the null is returned unchanged.
    if(task != null)
    {
      try
      {
        // A failure here is logged and swallowed, so the completion handler still runs with the
        // task as it was before this call.
        task = getConsumerService().completeAsyncTask(task, result, getAsyncTaskUserId(), capturedException);
      }
      catch(Exception e)
      {
        getLogger().severe("Error during completion process for async task " + task + ";  Exception " + ExceptionUtils.getFullStackTrace(e));
      }
    }
    exiting("completeAsyncTask", methodTimer);
    return task;
  }

  /**
   * Returns the configuration for the async task configuration.
   * @return async config
   */
  protected AsyncTaskConfiguration getAsyncTaskConfiguration()
  {
    if(asyncTaskConfiguration == null)
      asyncTaskConfiguration = new AsyncTaskConfiguration();
    return asyncTaskConfiguration;
  }

  /**
   * Utility method of converting a JMS message to a String representation for output logging.
   * @param msg JMS message object
   * @return String representation for log output
   */
  protected String getQueueMessageForLogging(Message msg)
  {
    // The null check sits inside the try, so a null message returns "null" without the closing
    // brace added below.
    StringBuffer sb = new StringBuffer();
    try
    {
      if (msg == null)
        return "null";
      sb.append(msg.getClass().getName()).append(":{");
      sb.append("jmsMessageId=").append(msg.getJMSMessageID()).append(",jmsPriority=")
          .append(msg.getJMSPriority()).append(",");
      sb.append("rafAsyncTask_asyncTaskId").append("=")
          .append(msg.getLongProperty("rafAsyncTask_asyncTaskId")).append(",");
      sb.append("rafAsyncTask_applicationCode").append("=")
          .append(msg.getStringProperty("rafAsyncTask_applicationCode")).append(",");
      sb.append("rafAsyncTask_taskContext").append("=")
          .append(msg.getStringProperty("rafAsyncTask_taskContext")).append(",");
      sb.append("rafAsyncTask_taskCommandClassName").append("=")
          .append(msg.getStringProperty("rafAsyncTask_taskCommandClassName"));

    }
    catch (Exception e)
    {
      sb.append("Error extracting JMS message information for logging. ");
      sb.append(e.getMessage());
    }
    sb.append("}");
    return sb.toString();
  }

  /**
   * The data source is looked up and one connection taken on first use; that connection is then
   * kept for the life of this instance.
   */
  protected AsyncTaskDataSourceContext getDataSourceContext()
  {
    if(dataSourceContext == null)
    {
      try
      {
        DataSource ds = (DataSource)getInitialContext().lookup(getAsyncTaskConfiguration().getAsyncTaskDataSourceJndi());  
        // This context shares the configuration returned by getAsyncTaskConfiguration, so one set
        // through the setter reaches it.
        dataSourceContext = new ConnectionPassThroughDSContextImpl(ds.getConnection(), getAsyncTaskConfiguration());
      }
      catch (Exception e)
      {
        throw new AsyncTaskRuntimeException(e);
      }
    }
    return dataSourceContext;
  }
  
  /**
   * Lookup failure is wrapped in the unchecked AsyncTaskRuntimeException, so callers need not
   * declare NamingException.
   */
  protected InitialContext getInitialContext()
  {
    if(initialContext == null)
    {
      try
      { 
        initialContext = new InitialContext();
      }
      catch (NamingException e)
      {
        throw new AsyncTaskRuntimeException(e);
      }
    }
    return initialContext;
  }

  /**
   * Creating the service on first use forces the data source lookup and connection; a service
   * supplied through the setter avoids both.
   */
  protected AsyncTaskConsumerService getConsumerService()
  {
    if(consumerService == null)
      consumerService = new AsyncTaskConsumerService(getDataSourceContext());
    return consumerService;
  }

  protected StopWatch entering(String method, Object... params)
  {
    return AsyncTaskLoggingUtil.entering(getClass(), method, params);
  }

  protected void exiting(String method, StopWatch sw, Object... returnObj)
  {
    AsyncTaskLoggingUtil.exiting(getClass(), method, sw, returnObj);
  }

  protected boolean isFineEnabled()
  {
    return AsyncTaskLoggingUtil.isFineEnabled(getClass());
  }
  
  protected boolean isFinerEnabled()
  {
    return AsyncTaskLoggingUtil.isFinerEnabled(getClass());
  }
  
  public ADFLogger getLogger()
  {
    return AsyncTaskLoggingUtil.getLogger(getClass());
  }

  /**
   * Sets the initial context used by the MDB.
   * @param initialContext InitialContext object
   */
  public void setInitialContext(InitialContext initialContext)
  {
    this.initialContext = initialContext;
  }

  /**
   * Sets the data source context used by the MDB.
   * @param context data source context
   */
  public void setDataSourceContext(AsyncTaskDataSourceContext context)
  {
    this.dataSourceContext = context;
  }

  /**
   * Sets the consumer service used by the MDB.
   * @param asyncTaskService consumer service
   */
  public void setConsumerService(AsyncTaskConsumerService asyncTaskService)
  {
    this.consumerService = asyncTaskService;
  }

  /**
   * Sets the async task configuration used by the MDB.
   * @param asyncTaskConfiguration
   */
  public void setAsyncTaskConfiguration(AsyncTaskConfiguration asyncTaskConfiguration)
  {
    this.asyncTaskConfiguration = asyncTaskConfiguration;
  }

  /**
   * Sets the user id used to process the task.
   * @param asyncTaskUserId
   */
  public void setAsyncTaskUserId(String asyncTaskUserId)
  {
    this.asyncTaskUserId = asyncTaskUserId;
  }

  public String getAsyncTaskUserId()
  {
    return asyncTaskUserId;
  }
}
