/*
 * Checked exception thrown when an EJB call is refused by the security interceptor; each
 * constructor passes its message and cause unchanged to RetailSecurityException.
 */
package oracle.retail.apps.framework.ext.security.exception;

public class RetailEjbSecurityException extends RetailSecurityException {

    private static final long serialVersionUID = 1L;

    public RetailEjbSecurityException() {
        super();
    }

    public RetailEjbSecurityException(String message) {
        super(message);
    }

    public RetailEjbSecurityException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetailEjbSecurityException(Throwable cause) {
        super(cause);
    }

}
