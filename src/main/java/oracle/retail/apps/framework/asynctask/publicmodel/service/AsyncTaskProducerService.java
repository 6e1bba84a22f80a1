package oracle.retail.apps.framework.asynctask.publicmodel.service;

import java.sql.Timestamp;

import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskDataSourceContext;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskJmsQueueContext;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskRuntimeException;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDao;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDaoImpl;
import oracle.retail.apps.framework.asynctask.publicmodel.util.AsyncTaskLoggingUtil;

import org.apache.commons.lang.time.StopWatch;

/**
 * The AsyncTaskProducerService handles the creation and initiation of an async
 * task.
 *
 * The basic lifecycle of an async task starts with invoking the
 * createAsyncTask() method on the producer service. This creates the async task
 * record in the database (obtaining the next available async task id). The
 * instance of the object is then handed off to give to the publishTask()
 * method. This method sends the task to the JMS queue and updates the async
 * task's publish time.
 *
 */
public class AsyncTaskProducerService {
    /**
     * Required by publishTask and createQueueMessage; a null context fails there, not at
     * construction.
     */
    private AsyncTaskJmsQueueContext   jmsQueueContext;
    private AsyncTaskDataSourceContext dataSourceContext;
    /**
     * Created lazily from the data source context on first access and cached; setAsyncTaskDao
     * replaces it, for example with a test double.
     */
    private AsyncTaskDao               asyncTaskDao;

    /**
     * Constructs an instance of AsyncTaskProducerService with the messaging
     * data source and jms queue context.
     *
     * @param inJmsQueueContext jms queue to be used to publish async tasks
     * @param inDataSourceContext data source connection info to be used to persist the async task
     */
    public AsyncTaskProducerService(AsyncTaskJmsQueueContext   inJmsQueueContext,
                                    AsyncTaskDataSourceContext inDataSourceContext) {
    
        /* set the injectable values */
        this.jmsQueueContext  = inJmsQueueContext;
        this.dataSourceContext = inDataSourceContext;
    }

    /**
     * The caller uses this to create an instance of AsyncTask. They provide the
     * command class that is to be executed as well as various other optional
     * metadata to express the business context.
     *
     * @param applicationCode logical application identifier
     * @param taskDescription short human readable description
     * @param taskContext user specific data associated with the specific async task instance
     * @param taskCommandClassName actual class name of the command to be executed
     * @param publishTimestamp publish time stamp stored on the task
     * @param userId  user requesting the task, for tracking purposes
     * @return reference to the asynctask that was persisted to the database
     */
    public AsyncTask createAsyncTask(String  applicationCode, 
                                     String  taskDescription,
                                     String  taskContext, 
                                     String  taskCommandClassName, 
                                     Timestamp publishTimestamp, 
                                     String  userId) {
        // The description is not passed to the entry log, unlike the other arguments.
        StopWatch methodTimer = entering("createAsyncTask",
                                         applicationCode,
                                         taskContext,
                                         taskCommandClassName,
                                         publishTimestamp,
                                         userId);

        AsyncTask asyncTask = new AsyncTask();
        // The id is fetched before the insert so the in-memory task carries it; each call consumes
        // one id even if the insert later fails.
        asyncTask.setAsyncTaskId(this.getAsyncTaskDao().getNextAsyncTaskId());
        asyncTask.setApplicationCode(applicationCode);
        asyncTask.setTaskDescription(taskDescription);
        asyncTask.setTaskContext(taskContext);
        asyncTask.setTaskCommandClassName(taskCommandClassName);
        asyncTask.setPublishTimestamp(publishTimestamp);
        asyncTask.setCreatedBy(userId);
        asyncTask.setLastUpdatedBy(userId);
        
        if (this.isFineEnabled()) {
            this.getLogger().fine("Preparing to persist instance. " + asyncTask);
        }
        // The returned task from the DAO is ignored, so the caller gets this locally built
        // instance, not a re-read database row.
        this.getAsyncTaskDao().createNewAsyncTask(asyncTask, userId);
        if (this.isFineEnabled()) {
            this.getLogger().fine("Successfully saved instance." + asyncTask);
        }

        exiting("createAsyncTask", methodTimer, asyncTask);
        return asyncTask;
    }

    /**
     * The caller uses this to create an instance of AsyncTask. They provide the
     * command class that is to be executed as well as various other optional
     * metadata to express the business context.
     *
     * @param applicationCode logical application identifier
     * @param taskDescription short human readable description
     * @param taskContext user specific data associated with the specific async task instance
     * @param taskCommandClass actual class of the command to be executed
     * @param publishTimestamp publish time stamp stored on the task
     * @param userId  user requesting the task, for tracking purposes
     * @return reference to the asynctask that was persisted to the database
     */
    public AsyncTask createAsyncTask(String   applicationCode, 
                                     String   taskDescription,
                                     String   taskContext, 
                                     Class  taskCommandClass, 
                                     Timestamp  publishTimestamp, 
                                     String   userId) {
        // Only the name is stored; the class must still be loadable by name on the consumer side.
        return this.createAsyncTask(applicationCode, taskDescription, taskContext, 
                                    taskCommandClass.getName(), publishTimestamp, userId);
    }

    /**
     * A publish call is what is done after an AsyncTask instance is created. It
     * is what causes the task to be actually placed into the queue for
     * execution.
     *
     * @param asyncTask async task which will be published
     * @param userId user requesting the publish, for tracking purposes
     * @return reference to the async task that was published
     */
    public AsyncTask publishTask(AsyncTask asyncTask, String userId) {
        StopWatch methodTimer = entering("publishTask", asyncTask, userId);

        try {
            if (this.isFineEnabled()) {
                this.getLogger().fine("Verifying async task " +
                                asyncTask.getAsyncTaskId());
            }

            // The database row, not the caller's instance, drives the message, so fields changed
            // on the caller's object after creation are not published.
            AsyncTask readTask =
                this.getAsyncTaskDao().readAsyncTask(asyncTask.getAsyncTaskId());
            if (readTask == null) {
                if (this.isFineEnabled()) {
                    this.getLogger().fine("Task does not exist in the database.  Persisting the task in this publish request. " +
                                    asyncTask);
                }

                // A task that was never persisted is inserted here, so publishTask alone is enough
                // for a task built by hand with an id set.
                readTask =
                        this.getAsyncTaskDao().createNewAsyncTask(asyncTask, userId);
            }

            if (this.isFineEnabled()) {
                this.getLogger().fine("Successfully verified for publishing. " +
                                readTask);
            }

            if (this.isFineEnabled()) {
                this.getLogger().fine("Creating queue message based on async task " +
                                readTask.getAsyncTaskId());
            }
            TextMessage msg = createQueueMessage(readTask);

            if (this.isFineEnabled()) {
                this.getLogger().fine("Sending message " + readTask.getAsyncTaskId() +
                                " to the queue.");
            }
            // The message is sent before the publish update; if the update fails, the message is
            // already on the queue and the consumer may run the task.
            this.getJmsQueueContext().sendMessage(msg);

            if (this.isFineEnabled()) {
                this.getLogger().fine("Updating publish time for task " +
                                readTask.getAsyncTaskId() + ".");
            }
            // The new publish time is set on readTask, the copy that is saved and returned.
            readTask.setPublishTimestamp(new Timestamp(System.currentTimeMillis()));
            this.getAsyncTaskDao().updateAsyncTask(readTask, userId);

            if (this.isFineEnabled()) {
                this.getLogger().fine("Successfully published." +
                                readTask);
            }

            exiting("publishTask", methodTimer, readTask);
            return readTask;
        } catch (Exception ex) {
            exiting("publishTask", methodTimer, ex);
            // Every failure, including JMS and naming errors, is rethrown unchecked after the exit
            // log records the exception in place of a result.
            throw new AsyncTaskRuntimeException(ex);
        }
    }

    protected TextMessage createQueueMessage(AsyncTask asyncTask) throws JMSException,
                                                         NamingException {
        StopWatch methodTimer = entering("createQueueMessage", asyncTask);

        TextMessage msg = this.getJmsQueueContext().createTextMessage();
        // The consumer side reads these property names; renaming any of them breaks message
        // handling. Description and publish time are not sent.
        msg.setLongProperty("rafAsyncTask_asyncTaskId",
                            asyncTask.getAsyncTaskId());
        msg.setStringProperty("rafAsyncTask_applicationCode",
                              asyncTask.getApplicationCode());
        msg.setStringProperty("rafAsyncTask_taskContext",
                              asyncTask.getTaskContext());
        msg.setStringProperty("rafAsyncTask_taskCommandClassName",
                              asyncTask.getTaskCommandClassName());

        exiting("createQueueMessage", methodTimer, msg);
        return msg;
    }


    protected void setAsyncTaskDao(AsyncTaskDao asyncTaskDao) {
        this.asyncTaskDao = asyncTaskDao;
    }

    protected AsyncTaskDao getAsyncTaskDao() {
        if (this.asyncTaskDao == null) {
            this.asyncTaskDao = new AsyncTaskDaoImpl(this.getDataSourceContext());
        }
        return this.asyncTaskDao;
    }

    protected void setJmsQueueContext(AsyncTaskJmsQueueContext jmsQueueContext) {
        this.jmsQueueContext = jmsQueueContext;
    }

    protected AsyncTaskJmsQueueContext getJmsQueueContext() {
        return this.jmsQueueContext;
    }

    protected void setDataSourceContext(AsyncTaskDataSourceContext dataSourceContext) {
        this.dataSourceContext = dataSourceContext;
    }

    protected AsyncTaskDataSourceContext getDataSourceContext() {
        return this.dataSourceContext;
    }
    
    /**
     * Checked before building log strings so string concatenation with the task's toString is
     * skipped when FINE is off.
     */
    protected boolean isFineEnabled() {
        return AsyncTaskLoggingUtil.isFineEnabled(this.getClass());
    }

    protected ADFLogger getLogger() {
        return AsyncTaskLoggingUtil.getLogger(this.getClass());
    }

    protected StopWatch entering(String method, Object... params) {
        return AsyncTaskLoggingUtil.entering(this.getClass(), method, params);
    }

    protected void exiting(String method, StopWatch sw, Object... returnObj) {
        AsyncTaskLoggingUtil.exiting(this.getClass(), method, sw, returnObj);
    }
}
