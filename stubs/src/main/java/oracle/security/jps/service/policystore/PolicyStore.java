/* Stand-in for the security platform's policy store. */
package oracle.security.jps.service.policystore;

public interface PolicyStore {

    ApplicationPolicy getApplicationPolicy(String applicationName) throws PolicyStoreException;
}
