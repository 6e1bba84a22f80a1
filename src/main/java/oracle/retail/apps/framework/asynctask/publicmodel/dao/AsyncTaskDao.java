package oracle.retail.apps.framework.asynctask.publicmodel.dao;

import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskDataSourceContext;

/**
 * Data access for asynchronous task rows. Updates raise the object version number; reads return
 * null when no row matches.
 */
public interface AsyncTaskDao {
    /**
     * Return the task with the specified asyncTaskId.
     * @param asyncTaskId The ID of the AsyncTask to be returned.  The value in ASYNC_TASK_ID is the unique numeric identifier of a task.
     * @return AsyncTask - A single AsyncTask identified by the asyncTaskId, or null if no task with this ID can be found.
     */
    AsyncTask readAsyncTask(Long asyncTaskId);

    /**
     * Create a new task.
     * @param asyncTask Task which is to be saved.
     * @return The task including audit information and object version number.
     */
    AsyncTask createNewAsyncTask(AsyncTask asyncTask, String userId);

    /**
     * Updates an existing task.
     * @param asyncTask The reference of the task to be modified.
     * @return The task including audit information.
     */
    AsyncTask updateAsyncTask(AsyncTask asyncTask, String userId);

    /**
     * Updates an existing Task in its own transaction.
     * This method updates an request in its own autonomous transaction.
     *
     * @param asyncTask The reference of the task to be modified.
     * @return The task including audit information.
     */
    AsyncTask updateAsyncTaskAutoTran(AsyncTask asyncTask, String userId);

    /**
     * Get the next available sequence ID for a async task.
     * @return Returns the next available sequence from the RAF_ASYNC_TASK_ID_SEQ sequence
     */
    Long getNextAsyncTaskId();

    /**
     * Get the data source context.
     * @return the data source context
     */
    AsyncTaskDataSourceContext getDataSourceContext();
   
    /**
     * Delete the tasks which are older than the given number of days.
     */
    void deleteAsyncTask(Long noOfDays);
}
