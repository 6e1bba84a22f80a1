/* Stand-in for the model framework's exception for a row created without a valid owner. */
package oracle.jbo;

public class InvalidOwnerException extends JboException {
    public InvalidOwnerException(String message) {
        super(message);
    }
}
