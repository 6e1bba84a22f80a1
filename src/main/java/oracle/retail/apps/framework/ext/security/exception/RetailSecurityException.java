/*
 * Checked base exception for security failures; it extends Exception directly, so callers must
 * catch or declare it, and its constructors forward message and cause.
 */
package oracle.retail.apps.framework.ext.security.exception;

public class RetailSecurityException extends Exception {

    private static final long serialVersionUID = 1L;

    public RetailSecurityException(Throwable cause) {
        super(cause);
    }

    public RetailSecurityException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetailSecurityException(String message) {
        super(message);
    }

    public RetailSecurityException() {
        super();
    }

}
