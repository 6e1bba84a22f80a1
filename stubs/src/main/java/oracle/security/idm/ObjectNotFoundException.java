/* Stand-in for the security platform's identity-store not-found error: only what this project throws or catches. */
package oracle.security.idm;

public class ObjectNotFoundException extends IMException {

    private static final long serialVersionUID = 1L;

    public ObjectNotFoundException(String message) {
        super(message);
    }
}
