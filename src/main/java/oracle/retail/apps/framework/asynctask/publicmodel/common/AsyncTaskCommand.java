/*
 * Contract to execute an AsyncTask and to receive its result, or an exception, on completion.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

public interface AsyncTaskCommand  {
    AsyncTaskResult execute(AsyncTask asyncTask);
    void onExecutionComplete(AsyncTask asyncTask, AsyncTaskResult result, Exception exception);
}
