package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * Defines the job status of the <code>NotificationJobCommand</code>.   
 */
public enum NotificationJobStatus {
    /**
     * Only two outcomes exist, so any partial result has to be reported as one of them.
     */
    SUCCESS, FAILURE
}
