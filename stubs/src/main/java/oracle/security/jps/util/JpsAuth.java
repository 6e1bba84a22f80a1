/* Stand-in for the security platform's authorization entry point: decided by the grants of the settings file named by raf.security.policy. */
package oracle.security.jps.util;

import java.security.Permission;
import java.security.Principal;

import javax.security.auth.Subject;

import oracle.security.jps.PolicySettings;
import oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl;

public class JpsAuth {

    public JpsAuth() {
    }

    /** The settings in force, or null when none are named. */
    public static Object getSystemAuthorizer() {
        return PolicySettings.load();
    }

    /** True when a user principal of the subject holds a grant for the permission (its roles come from the settings). */
    public static boolean hasPermission(Subject subject, Permission permission) {
        PolicySettings settings = PolicySettings.load();
        if (settings == null) {
            return false;
        }
        for (Principal p : subject.getPrincipals()) {
            // Role principals in the subject are skipped here, unlike the platform.
            if (!(p instanceof JpsXmlEnterpriseRoleImpl) && settings.isGranted(p.getName(), permission)) {
                return true;
            }
        }
        return false;
    }
}
