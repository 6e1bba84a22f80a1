/*
 * Holds the outcome of a NotificationJobCommand run: a SUCCESS or FAILURE status and a map of
 * named result values, both given at construction and replaceable through the setters.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;
import java.util.Map;

/**
 * NotificationJobResult defines the the process execution status and result data from the <code>NotificationJobCommand</code>.   
 */
public class NotificationJobResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No argument is checked, so a null status or map is stored as given, and the caller's map
     * reference is kept rather than copied.
     */
    public NotificationJobResult(NotificationJobStatus status, Map<String, Object> resultMap) {
        this.mStatus = status;
        this.mResultMap = resultMap;
    }

    public void setStatus(NotificationJobStatus mStatus) {
        this.mStatus = mStatus;
    }

    public NotificationJobStatus getStatus() {
        return mStatus;
    }

    public void setResultMap(Map<String, Object> mResultMap) {
        this.mResultMap = mResultMap;
    }

    public Map<String, Object> getResultMap() {
        return mResultMap;
    }

    // == Members === //
    private NotificationJobStatus mStatus;

    private Map<String, Object> mResultMap;
}
