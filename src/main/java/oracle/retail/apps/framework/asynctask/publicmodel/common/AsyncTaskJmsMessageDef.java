/*
 * String constants naming message properties for an async task's id, application code, task
 * context and command class name; all share one prefix.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

public class AsyncTaskJmsMessageDef {
    public static final String MSGPROP_ASYNC_TASK_ID = "rafAsyncTask_asyncTaskId";
    public static final String MSGPROP_APPLICATION_CODE = "rafAsyncTask_applicationCode";
    public static final String MSGPROP_TASK_CONTEXT = "rafAsyncTask_taskContext";
    public static final String MSGPROP_TASK_COMMAND_CLASS_NAME = "rafAsyncTask_taskCommandClassName";  
}
