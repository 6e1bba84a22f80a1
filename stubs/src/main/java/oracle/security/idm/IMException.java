/* Stand-in for the security platform's identity-store error: only what this project throws or catches. */
package oracle.security.idm;

public class IMException extends Exception {

    private static final long serialVersionUID = 1L;

    public IMException(String message) {
        super(message);
    }
}
