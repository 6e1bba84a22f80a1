/*
 * Stand-in for the security platform's policy store and identity store, read from one plain settings file
 * (a .properties file) named by the system property raf.security.policy: a file path, else a classpath resource.
 *
 *   application = <name of the application whose policy this is>
 *   approle.<application role> = <member>, ...     (member: an enterprise role, or approle:<application role>)
 *   role.<enterprise role> = <user>, ...
 *   grant.<kind>.<grantee> = <permission class>|<permission name>|<action>,...; ...
 *                    (kind: approle for an application role, role for an enterprise role, user for a user)
 *
 * A user holds a permission only where a grant says so: to the user, to an enterprise role of the user, or to an
 * application role that has one of those (directly or through a nested application role) as a member.
 * The file is read again on each use, so a caller may change it or name another.
 */
package oracle.security.jps;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import oracle.security.idm.IdentityStore;
import oracle.security.idm.Role;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;

public final class PolicySettings implements JpsContext, IdentityStoreService, IdentityStore, PolicyStore,
                                             ApplicationPolicy {

    /** The system property naming the settings file. */
    public static final String PROPERTY = "raf.security.policy";

    private static final String APP_ROLE_MEMBER = "approle:";

    private final Properties props;

    private PolicySettings(Properties props) {
        this.props = props;
    }

    /** The settings named by {@link #PROPERTY}, or null when it is not set. */
    public static PolicySettings load() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = Files.isRegularFile(Paths.get(path)) ? new FileInputStream(path) :
                              PolicySettings.class.getClassLoader().getResourceAsStream(path.replaceFirst("^/", ""))) {
            if (in == null) {
                throw new IOException("security settings not found: " + path);
            }
            p.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new PolicySettings(p);
    }

    /** True when the user, one of its enterprise roles or one of the application roles they reach holds a grant. */
    public boolean isGranted(String userName, Permission permission) {
        // Held grantees are kept as their keys' kind and name (user.X, role.X, approle.X), so names of
        // different kinds never stand for each other.
        Set<String> held = new HashSet<String>();
        held.add("user." + userName);
        for (String role : getEnterpriseRoles(userName)) {
            held.add("role." + role);
        }
        boolean grew = true;
        while (grew) {
            grew = false;
            for (String key : props.stringPropertyNames()) {
                if (key.startsWith("approle.") && !held.contains(key)) {
                    for (String member : list(key)) {
                        String memberKey = member.startsWith(APP_ROLE_MEMBER) ?
                                           "approle." + member.substring(APP_ROLE_MEMBER.length()) : "role." + member;
                        if (held.contains(memberKey)) {
                            held.add(key);
                            grew = true;
                            break;
                        }
                    }
                }
            }
        }
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("grant.") && held.contains(key.substring("grant.".length()))) {
                for (String grant : props.getProperty(key).split(";")) {
                    String[] g = grant.trim().split("\\|");
                    // Class, name and actions must match the grant's text exactly.
                    // Permission.implies is never called, so a wildcard name in a grant covers
                    // nothing else.
                    if (g.length == 3 && g[0].trim().equals(permission.getClass().getName()) &&
                        g[1].trim().equals(permission.getName()) &&
                        Arrays.asList(g[2].trim().split("\\s*,\\s*")).containsAll(Arrays.asList(permission.getActions().split("\\s*,\\s*")))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The enterprise roles whose users include the user. */
    public List<String> getEnterpriseRoles(String userName) {
        List<String> roles = new ArrayList<String>();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("role.") && list(key).contains(userName)) {
                roles.add(key.substring("role.".length()));
            }
        }
        return roles;
    }

    private List<String> list(String key) {
        String value = props.getProperty(key);
        return value == null || value.trim().isEmpty() ? Collections.<String>emptyList() :
               Arrays.asList(value.trim().split("\\s*,\\s*"));
    }

    // --- context and its services

    @Override
    public Object getServiceInstance(Class<?> serviceClass) {
        return serviceClass == IdentityStoreService.class || serviceClass == PolicyStore.class ? this : null;
    }

    @Override
    public IdentityStore getIdmStore() {
        return this;
    }

    // --- policy store

    @Override
    public ApplicationPolicy getApplicationPolicy(String applicationName) throws PolicyObjectNotFoundException {
        if (!applicationName.equals(props.getProperty("application"))) {
            throw new PolicyObjectNotFoundException("No application policy " + applicationName);
        }
        return this;
    }

    @Override
    public List getAppRolesMembers(String appRoleName) throws PolicyObjectNotFoundException {
        if (!props.containsKey("approle." + appRoleName)) {
            throw new PolicyObjectNotFoundException("No application role " + appRoleName);
        }
        List<Principal> members = new ArrayList<Principal>();
        for (String member : list("approle." + appRoleName)) {
            if (member.startsWith(APP_ROLE_MEMBER)) {
                final String name = member.substring(APP_ROLE_MEMBER.length());
                members.add((JpsApplicationRole) () -> name);
            } else {
                members.add(new JpsXmlEnterpriseRoleImpl(member));
            }
        }
        return members;
    }

    // --- identity store

    @Override
    public SimpleSearchFilter getSimpleSearchFilter(String attrName, int type, Object value) {
        // Attribute name and filter type are ignored, so every filter matches by exact name, where
        // the platform's filter honours both.
        return new NameFilter(String.valueOf(value));
    }

    /** The enterprise role whose name the filter gives, if the settings have it. */
    @Override
    public SearchResponse searchRoles(int scope, SearchParameters params) {
        final String roleName = ((NameFilter) params.getFilter()).value;
        List<Object> roles = new ArrayList<Object>();
        if (props.containsKey("role." + roleName)) {
            // The search parameters and the direct flag are ignored, so every listed user comes
            // back, while the platform returns only direct grantees when direct is true.
            roles.add((Role) () -> (set, direct) -> {
                List<Object> users = new ArrayList<Object>();
                for (String user : list("role." + roleName)) {
                    users.add((User) () -> user);
                }
                return response(users);
            });
        }
        return response(roles);
    }

    private static SearchResponse response(List<Object> items) {
        final Iterator<Object> it = items.iterator();
        return new SearchResponse() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public void close() {
            }
        };
    }

    private static final class NameFilter implements SimpleSearchFilter {

        private final String value;

        NameFilter(String value) {
            this.value = value;
        }
    }
}
