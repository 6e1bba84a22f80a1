package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;

/**
 * Enum that represents the Status for a NotificationTask
 */
public enum NotificationTaskStatus implements Serializable {

    /** Notification that has been read **/
    READ("R"),
    /** Unread notification **/
    UNREAD("U");

    /**
     * This field has no effect on enum serialization, which always goes by constant name.
     */
    private static final long serialVersionUID = 1L;

    private String statusCode;

    private NotificationTaskStatus(String inStatusCode) {
        this.statusCode = inStatusCode;
    }

    /**
     * Returns the status for the parameter string; if there is no match, the method will throw an <code>IllegalArgumentException</code>.
     * 
     * @param inStatusCode
     * @return NotificationTaskStatus
     * @throws IllegalArgumentException in case of no match detected
     */
    public static NotificationTaskStatus get(String inStatusCode) throws IllegalArgumentException {
        for (NotificationTaskStatus status : NotificationTaskStatus.values()) {
            // The match is exact and case-sensitive; null or "r" throws.
            if (status.statusCode.equals(inStatusCode)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Invalid Notification Status value " + inStatusCode);
    }

    /** 
     * @return the statusCode value of the enumerator, which can be "U"nread " or "R"ead. 
     **/
    public String toString() {
        // toString returns the one-letter code ("R" or "U"), not the constant name, so it can be
        // fed back into get().
        return statusCode;
    }

}
