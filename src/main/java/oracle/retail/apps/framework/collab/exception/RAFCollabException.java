package oracle.retail.apps.framework.collab.exception;

/**
 * A failure of a conversation provider or of the conversation mappings.
 */
public class RAFCollabException extends RuntimeException {

    /**
     * Unchecked, so provider methods declare nothing.
     */
    public RAFCollabException(String message) {
        super(message);
    }

    /**
     * Keeps the original failure as the cause.
     */
    public RAFCollabException(Throwable cause) {
        super(cause);
    }
}
