package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * <code>NotificationTaskRuntimeException</code> defines a generic runtime exception thrown when the framework layers encounter a runtime problem.
 */
public class NotificationTaskRuntimeException extends RuntimeException {
    /** serial identifier **/
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so callers may let it propagate without declaring it.
     */
    public NotificationTaskRuntimeException() {
        super();
    }

    public NotificationTaskRuntimeException(Throwable cause) {
        super(cause);
    }

    public NotificationTaskRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotificationTaskRuntimeException(String message) {
        super(message);
    }
}
