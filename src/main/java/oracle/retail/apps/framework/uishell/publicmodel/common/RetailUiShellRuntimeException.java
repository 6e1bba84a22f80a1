/*
 * Unchecked exception for UI shell failures; its four constructors pass an optional message and
 * cause straight to RuntimeException, so callers need not declare it.
 */
package oracle.retail.apps.framework.uishell.publicmodel.common;

public class RetailUiShellRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RetailUiShellRuntimeException() {
    }

    public RetailUiShellRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public RetailUiShellRuntimeException(String message,
                                         Throwable throwable) {
        super(message, throwable);
    }

    public RetailUiShellRuntimeException(String message) {
        super(message);
    }
}
