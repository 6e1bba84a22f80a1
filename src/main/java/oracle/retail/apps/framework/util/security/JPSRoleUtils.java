package oracle.retail.apps.framework.util.security;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.ObjectNotFoundException;
import oracle.security.idm.Role;
import oracle.security.idm.RoleProfile;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreException;

/**
 * This class contains static methods for retrieving the users granted
 * application roles and enterprise roles
 */
public class JPSRoleUtils {

    public JPSRoleUtils() {
    }

    /**
     * This method returns the list of users on the enterprise internet directory (ldap)
     * of a given weblogic application role by traversing up the role hierarchy
     * using the JPS PolicyStoreService API
     * @param applicationName
     * @param roleName
     * @return
     */
    public static List getUsersForApplicationRole(String applicationName,
                                                  String roleName)
        throws JpsException, IMException {
        // A context is looked up by the application name, and the same name selects the
        // application policy below, so both must refer to the same deployed application.
        JpsContextFactory factory = JpsContextFactory.getContextFactory();
        JpsContext context = factory.getContext(applicationName);
        IdentityStoreService identityStoreService =
            (IdentityStoreService)context.getServiceInstance(IdentityStoreService.class);
        PolicyStore policyStore =
            (PolicyStore)context.getServiceInstance(PolicyStore.class);
        IdentityStore idStore = identityStoreService.getIdmStore();
        ApplicationPolicy appPolicy =
            policyStore.getApplicationPolicy(applicationName);
        // Only enterprise roles reached through the application role hierarchy are expanded; users
        // granted the application role directly are not collected here.
        List members = getEnterpriseRoles(appPolicy, roleName);
        List users = new ArrayList();
        Iterator it = members.iterator();
        // Each enterprise role is resolved separately, so a user holding several of them appears
        // once per role; the list is not de-duplicated.
        while (it.hasNext()) {
            // One enterprise role without users makes the whole call fail, because the helper
            // throws instead of returning an empty list.
            users.addAll(getUsersForEntepriseRole(idStore,
                                                  ((Principal)it.next()).getName()));
        }

        return users;
    }

    /**
     * This method returns the list users of an enterprise role in LDAP using oracle.security.idm APIs
     * @param idStore
     * @param roleName
     * @return
     */
    public static List getUsersForEntepriseRole(IdentityStore idStore,
                                                String roleName) throws IMException {

        SearchParameters searchParams = new SearchParameters();
        // The search matches roles whose name is equal to the given name; the numeric constants
        // come from the identity store API.
        SimpleSearchFilter filter =
            idStore.getSimpleSearchFilter("ROLE_NAME", 1,
                                          roleName);
        searchParams.setFilter(filter);
        Role role = null;
        String userName = null;
        RoleProfile roleProfile = null;
        SearchResponse roleGrantees = null;
        Object currentGrantee = null;
        SearchResponse resp = null;
        List users = new ArrayList();
        
        // get users for role 
        try {
            resp =
                    idStore.searchRoles(2, searchParams);
            // Several matching roles are all walked and their user grantees merged into one list.
            while (resp.hasNext()) {
                role = (Role)resp.next();
                roleProfile = role.getRoleProfile();
                roleGrantees = roleProfile.getGrantees(null, false);
                while (roleGrantees.hasNext()) {
                    currentGrantee = roleGrantees.next();
                    // Grantees that are not users, such as nested groups or roles, are skipped and
                    // not expanded.
                    if (currentGrantee instanceof User) {
                        userName = ((User)currentGrantee).getName();
                        users.add(userName);
                    }
                }
                roleGrantees.close();
            }
        } catch (ObjectNotFoundException e) {
            throw new IMException("No grantees found for role " + roleName + " - "+ e.getMessage());
        } finally {
            // The role search holds identity store resources until it is closed.
            if (resp != null) {
                resp.close();
            }
        }
        // The last seen user name serves as a flag: if no user was added across all matched roles,
        // an exception is thrown rather than returning an empty list.
        if (userName == null) {
            throw new IMException("no users found for role " + roleName);
        }
        return users;
    }

    /**
     * This method returns the list of enterprise roles inheriting from a given weblogic application role
     * @param appPolicy
     * @param appRoleName
     * @return
     * @throws PolicyObjectNotFoundException
     * @throws PolicyStoreException
     */
    private static List getEnterpriseRoles(ApplicationPolicy appPolicy,
                                           String appRoleName)
        throws PolicyObjectNotFoundException, PolicyStoreException {
        List members = appPolicy.getAppRolesMembers(appRoleName);
        Iterator it = members.iterator();
        Principal principal = null;
        List enterpriseRoles = new ArrayList();
        while (it.hasNext()) {
            principal = (Principal)it.next();
            // Application roles nested as members are followed recursively, so a cycle in the role
            // hierarchy would not end.
            if (principal instanceof JpsApplicationRole) {
                enterpriseRoles.addAll(getEnterpriseRoles(appPolicy,
                                                          principal.getName()));
                continue;
            }
            // Only this concrete principal type counts as an enterprise role; other member types,
            // such as users, are ignored.
            if (principal instanceof JpsXmlEnterpriseRoleImpl) {
                enterpriseRoles.add(principal);
            }
        }
        return enterpriseRoles;
    }
}
