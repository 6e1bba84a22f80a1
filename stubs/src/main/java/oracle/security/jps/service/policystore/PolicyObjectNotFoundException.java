/* Stand-in for the security platform's policy-store not-found error: only what this project throws or catches. */
package oracle.security.jps.service.policystore;

public class PolicyObjectNotFoundException extends PolicyStoreException {

    private static final long serialVersionUID = 1L;

    public PolicyObjectNotFoundException(String message) {
        super(message);
    }
}
