/* Stand-in for the security platform's identity store: the role search this project makes. */
package oracle.security.idm;

public interface IdentityStore {

    SimpleSearchFilter getSimpleSearchFilter(String attrName, int type, Object value) throws IMException;

    SearchResponse searchRoles(int scope, SearchParameters params) throws IMException;
}
