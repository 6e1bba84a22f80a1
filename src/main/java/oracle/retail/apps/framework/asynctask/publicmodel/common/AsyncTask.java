/*
 * Mutable data holder for one asynchronous task. It carries identity, owning application code,
 * context and description, the command class name, lifecycle status and timestamps, error text,
 * audit fields and a version number. It has no behavior beyond accessors and a diagnostic
 * toString. Setters store and getters return references exactly as given.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.sql.Timestamp;

public class AsyncTask  {

    /*==================================================================================
        INSTANCE FIELDS
    =================================================================================*/
    private Long asyncTaskId;
    private String applicationCode;
    private String taskDescription;
    private String taskContext;
    /**
     * A new instance starts as NEW; setStatus accepts any value, including null, without checking
     * transitions.
     */
    private AsyncTaskStatus status = AsyncTaskStatus.NEW;
    /**
     * Held only as a name string; nothing in this class loads or checks it.
     */
    private String taskCommandClassName;
    /**
     * Timestamps are mutable java.sql.Timestamp objects stored by reference, so changing one
     * returned by a getter changes this task too.
     */
    private Timestamp publishTimestamp;
    private Timestamp processStartTimestamp;
    private Timestamp processEndTimestamp;
    private String errorText;
    private String createdBy;
    private Timestamp createDate;
    private String lastUpdatedBy;
    private Timestamp lastUpdateDate;
    /**
     * Starts at 1 for a new instance; this class never increments it.
     */
    private Long objectVersionNumber = 1L;

    /*==================================================================================
     GETTERS/SETTERS
     =================================================================================*/
    public void setAsyncTaskId(Long asyncTaskId) {
        this.asyncTaskId = asyncTaskId;
    }

    public Long getAsyncTaskId() {
        return asyncTaskId;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setTaskContext(String taskContext) {
        this.taskContext = taskContext;
    }

    public String getTaskContext() {
        return taskContext;
    }

    public void setStatus(AsyncTaskStatus status) {
        this.status = status;
    }

    public AsyncTaskStatus getStatus() {
        return status;
    }

    public String getTaskCommandClassName() {
        return taskCommandClassName;
    }

    public void setTaskCommandClassName(String taskCommandClassName) {
        this.taskCommandClassName = taskCommandClassName;
    }

    public void setPublishTimestamp(Timestamp publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public Timestamp getPublishTimestamp() {
        return publishTimestamp;
    }

    public void setProcessStartTimestamp(Timestamp processStartTimestamp) {
        this.processStartTimestamp = processStartTimestamp;
    }

    public Timestamp getProcessStartTimestamp() {
        return processStartTimestamp;
    }

    public void setProcessEndTimestamp(Timestamp processEndTimestamp) {
        this.processEndTimestamp = processEndTimestamp;
    }

    public Timestamp getProcessEndTimestamp() {
        return processEndTimestamp;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdateDate(Timestamp lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Timestamp getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order, some under shortened labels such as
        // taskCommandClass, publishTime, processStart and processEnd, and null values print as
        // null. For example, an instance with only its id set to 7 gives something like class
        // ...AsyncTask(hash):{ asyncTaskId=7, applicationCode=null, ..., objectVersionNumber= 1 }.
        StringBuffer sb = new StringBuffer();
        try {
            // Appending the Class object writes its toString, which puts the word class before the
            // name; hashCode is Object's identity hash, since this class does not override it.
            sb.append(this.getClass());
            sb.append("(");
            sb.append(this.hashCode());
            sb.append(")");
            sb.append(":{ ");
            sb.append("asyncTaskId=");
            sb.append(this.asyncTaskId);
            sb.append(", applicationCode=");
            sb.append(this.applicationCode);
            sb.append(", taskDescription=");
            sb.append(this.taskDescription);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", taskContext=");
            sb.append(this.taskContext);
            sb.append(", taskCommandClass=");
            sb.append(this.taskCommandClassName);
            sb.append(", publishTime=");
            sb.append(this.publishTimestamp);
            sb.append(", processStart=");
            sb.append(this.processStartTimestamp);
            sb.append(", processEnd=");
            sb.append(this.processEndTimestamp);
            sb.append(", errorText=");
            sb.append(this.errorText);
            sb.append(", created=");
            sb.append(this.createDate);
            sb.append(" by ");
            sb.append(this.createdBy);
            sb.append(", lastUpdated=");
            sb.append(this.lastUpdateDate);
            sb.append(" by ");
            sb.append(this.lastUpdatedBy);
            sb.append(", objectVersionNumber= ");
            sb.append(this.objectVersionNumber);
            sb.append(" } ");
        } catch (Exception ex) {
            // If any append throws, the error message goes after whatever text was already built,
            // so the partial output is returned instead of the exception propagating.
            sb.append("Error trying to log async task instance: ");
            sb.append(ex.getMessage());
            sb.append(" }");
        }

        return sb.toString();
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

}
