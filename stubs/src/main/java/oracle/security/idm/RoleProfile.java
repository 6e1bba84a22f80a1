/* Stand-in for the security platform's identity-store role profile. */
package oracle.security.idm;

public interface RoleProfile {

    SearchResponse getGrantees(SearchParameters params, boolean direct) throws IMException;
}
