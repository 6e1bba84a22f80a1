/* Stand-in for the security platform's application policy: the members of an application role. */
package oracle.security.jps.service.policystore;

import java.util.List;

public interface ApplicationPolicy {

    List getAppRolesMembers(String appRoleName) throws PolicyObjectNotFoundException, PolicyStoreException;
}
