/* Stand-in for the security platform's policy-store error: only what this project throws or catches. */
package oracle.security.jps.service.policystore;

public class PolicyStoreException extends oracle.security.jps.JpsException {

    private static final long serialVersionUID = 1L;

    public PolicyStoreException(String message) {
        super(message);
    }
}
