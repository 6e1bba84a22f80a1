package oracle.retail.apps.framework.asynctask.publicmodel.service;

import java.sql.Timestamp;

import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskCommand;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskDataSourceContext;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskResult;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskRuntimeException;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskStatus;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDao;
import oracle.retail.apps.framework.asynctask.publicmodel.dao.AsyncTaskDaoImpl;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * The AsyncTaskConsumerService encapsulates all the actions required to prepare
 * and execute a particular async task.
 *
 * This service instance may be instantiated one time to handle all the
 * available messages which are to be processed.
 * <pre>
 * For example:
 * 
 * <b>In the message-driven bean, onMessage() method:</b>
 * <code>1. Define an instance variable to hold the consumer service.
 * 2. Verify the instance variable has been populated. If it does not exist,
 *    instantiate it passing the consumer-specific datasource context.
 * 3. Call the consumer service method readAsyncTaskById() to retrieve the
 *    async task record.
 * 4. Call the consumer service method prepareAsyncTaskForExecution(). This
 *    method handles putting the async task into the IN_PROGRESS state and
 *    persisting to the database.
 * 5. Call the consumer service method executeAsyncTask(). This method handles
 *    instantiating the command class for the async task. It will then execute
 *    the command. This will allow the creator of the command to write business
 *    logic to execute the task.
 * 6. Call the consumer service method handleExecutionCompletion(). This allows
 *    the command instance to produce any side-effects.
 * 7. Call the consumer service method completeAsyncTask(). This method handles
 *    putting the async task into the completion state (SUCCESS/FAILED) and
 *    record the processing time and any error info to the async task record in
 *    the database.</code>
 * </pre>
 */
public class AsyncTaskConsumerService {

    /**
     * Set only through the constructor or setDataSourceContext; read lazily by getAsyncTaskDao
     * when the first DAO is built.
     */
    private AsyncTaskDataSourceContext dataSourceContext;
    /**
     * Stays null until first use or setAsyncTaskDao; once built it is reused, so a later data
     * source change does not reach it.
     */
    private AsyncTaskDao               asyncTaskDao;

    /**
     * Constructs the AsyncTaskConsumerService.
     *
     * @param inDataSourceContext the consumer-specific datasource context
     */
    public AsyncTaskConsumerService(AsyncTaskDataSourceContext inDataSourceContext) {
        this.dataSourceContext = inDataSourceContext;
    }

    /**
     * Retrieves an AsyncTask record from the database.
     *
     * @param asyncTaskId id of the async task which is to be retrieved
     * @return async task which matches the id
     */
    public AsyncTask readAsyncTaskById(Long asyncTaskId) {
        return this.getAsyncTaskDao().readAsyncTask(asyncTaskId);
    }

    /**
     * Executes the work associated with this async task. This will instantiate
     * the AsyncTaskCommand referenced by the taskCommandClassName of the async
     * task, then execute the command (passing the async task to the command).
     *
     * @param asyncTask async task which is to be executed
     * @return the result from the command instance
     */
    public AsyncTaskResult executeAsyncTask(AsyncTask asyncTask) {
        try {
            // The command class is resolved by name on every call, so it must be visible to this
            // class's loader and have a public no-arg constructor.
            Class c = Class.forName(asyncTask.getTaskCommandClassName());
            AsyncTaskCommand asyncTaskCommand = (AsyncTaskCommand) c.newInstance();
            return asyncTaskCommand.execute(asyncTask);
        } catch (Exception e) {
            // Lookup, instantiation, cast and command failures all surface as one unchecked
            // AsyncTaskRuntimeException with the cause kept.
            throw new AsyncTaskRuntimeException(e);
        }
    }

    /**
     * Once processing has been completed, this method handles allowing a new
     * command instance to do post-processing logic.
     *
     * @param asyncTask async task associated with the command being post
     *                  processed
     * @param asyncTaskResult result from the execution of the command. May be 
     *                        null in the case of error processing
     * @param ex exception thrown during execution, if any
     */
    public void handleExecutionCompletion(AsyncTask       asyncTask, 
                                          AsyncTaskResult asyncTaskResult,
                                          Exception       ex) {
        try {
            // A fresh command instance is created here, so no state set during execute is visible
            // to onExecutionComplete; pass what is needed through asyncTaskResult.
            Class c = Class.forName(asyncTask.getTaskCommandClassName());
            AsyncTaskCommand asyncTaskCommand = (AsyncTaskCommand) c.newInstance();
            asyncTaskCommand.onExecutionComplete(asyncTask, asyncTaskResult, ex);
        } catch (Exception e) {
            throw new AsyncTaskRuntimeException(e);
        }
    }

    /**
     * Sets the async tasks internal status to IN_PROGRESS and sets the
     * processing start timestamp to the current time. The updated async task is
     * persisted to the database and the final state is returned.
     *
     * @param asyncTask async task which will be put into a processing state
     * @param userId user executing the force state
     * @return async task in a processing state which is now in the database
     */
    public AsyncTask prepareAsyncTaskForExecution(AsyncTask asyncTask, String userId) {
        //Put the task into a in progress state
        asyncTask.setStatus(AsyncTaskStatus.IN_PROGRESS);
        // The start time is taken here on the consumer side, not from the publish timestamp, so
        // queue wait time is excluded from processing time.
        Timestamp start = new Timestamp(System.currentTimeMillis());
        asyncTask.setProcessStartTimestamp(start);

        //update the async task record in the db
        return this.getAsyncTaskDao().updateAsyncTaskAutoTran(asyncTask, userId);
    }

    /**
     * Sets the async tasks internal status to one of the completion statuses
     * and sets the processing end timestamp to the current time. If an
     * exception is given the state is FAILED. Otherwise, if the asyncTaskResult
     * is not null and carries a status, that status dictates the final state;
     * else the state is treated as SUCCESS.
     *
     * With the status determined, the final state of the async task is written
     * to the database.
     *
     * @param asyncTask async task which will be put into a completion state
     * @param asyncTaskResult result from the processing of this async task
     * @param userId user executing the force state
     * @param exception exception thrown while processing the execution of the
     *                  async task command
     * @return async task in a completion state which is now in the database
     */
    public AsyncTask completeAsyncTask(AsyncTask asyncTask, AsyncTaskResult asyncTaskResult, String userId, Exception exception) {

        // An exception always wins over a result: with both present the task is FAILED and the
        // result's status and text are ignored.
        String stackTrace;
        if (exception != null) {
            stackTrace = ExceptionUtils.getFullStackTrace(exception);
            if (stackTrace != null) {
                // Cut to 2999 characters so the text fits its column; a 5000-character trace keeps
                // only its first 2999 characters, usually the top frames.
                stackTrace = this.truncate(stackTrace, 2999);
            }
            asyncTask.setErrorText(stackTrace);
            asyncTask.setStatus(AsyncTaskStatus.FAILED);
        } else if (asyncTaskResult != null) {
            if (asyncTaskResult.getStatus() != null) {
                asyncTask.setStatus(asyncTaskResult.getStatus());
            } else {
                asyncTask.setStatus(AsyncTaskStatus.SUCCESS);
            }
            if (asyncTaskResult.getProcessText() != null) {
                // A result's process text is stored in the same error text field even when the
                // status is SUCCESS, under the same 2999 limit.
                asyncTask.setErrorText(this.truncate(asyncTaskResult.getProcessText(),
                                                     2999));
            } else {
                asyncTask.setErrorText(null);
            }
        } else {
            // With no exception and no result, the task is SUCCESS and any existing error text is
            // left unchanged.
            asyncTask.setStatus(AsyncTaskStatus.SUCCESS);
        }

        // The difference from the start timestamp is the processing time.
        Timestamp end = new Timestamp(System.currentTimeMillis());
        asyncTask.setProcessEndTimestamp(end);

        //update the async task record in the db
        return this.getAsyncTaskDao().updateAsyncTaskAutoTran(asyncTask, userId);
    }
    
    /**
     * Truncates the given String to the specified length.Columns in database
     * have a specific width so it is possible to lose data if someone
     * persists a very large task process text value.
     *
     * @param value String to be truncated
     * @param length Length to which the provided string has to be truncated
     * @return the truncated string, or the value unchanged if short enough
     */
    protected String truncate(String value, int length) {
        // truncate the value string so it fits in the column
        if (value != null && value.length() > length) {
            // The length is in UTF-16 chars, not bytes, so a column sized in bytes can still
            // overflow on multi-byte text.
            value = value.substring(0, length);
        }
        return value;
    }

    protected void setAsyncTaskDao(AsyncTaskDao asyncTaskDao) {
        this.asyncTaskDao = asyncTaskDao;
    }

    protected AsyncTaskDao getAsyncTaskDao() {
        if (this.asyncTaskDao == null) {
            // Built from whatever data source context is current at first call; later context
            // changes need setAsyncTaskDao to take effect.
            this.asyncTaskDao = new AsyncTaskDaoImpl(this.getDataSourceContext());
        }
        return this.asyncTaskDao;
    }

    protected void setDataSourceContext(AsyncTaskDataSourceContext dataSourceContext) {
        this.dataSourceContext = dataSourceContext;
    }

    protected AsyncTaskDataSourceContext getDataSourceContext() {
        return this.dataSourceContext;
    }
}
