package oracle.retail.apps.framework.notification.publicmodel.common;

public interface NotificationJobCommand {
    /**
     * Executes the command for the given task.
     * 
     * @param task
     * @return result <code>NotificationJobResult</code>
     */
    public NotificationJobResult executeCommand(NotificationTask task);

    /**
     * This method allows a callback to the initiator of the job to be completed.
     * 
     * @param task - influx notification instance information
     * @param jobResult - the processing result
     * @param error error that has occurred, could be completion error of non null jobResult
     */
    public void onExecutionComplete(NotificationTask task, NotificationJobResult jobResult, Exception error);
}
