/* Stand-in for the application framework's context: the current user, authorization switch and locale, set by whoever starts the code. */
package oracle.adf.share;

import java.security.Permission;
import java.security.Principal;
import java.util.Locale;

import oracle.security.jps.util.JpsAuth;
import oracle.security.jps.util.SubjectUtil;

public class ADFContext {

    private static final ADFContext CURRENT = new ADFContext();

    private final SecurityContext securityContext = new SecurityContext();

    private Locale locale = Locale.getDefault();

    public ADFContext() {
    }

    /** The one context of this JVM; a host (or a test) sets its user, authorization switch and locale. */
    public static ADFContext getCurrent() {
        // In this stub one context is shared by every thread; ADF's getCurrent gives the context
        // bound to the current thread.
        return CURRENT;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    /** The current user; permissions are decided by the grants of the settings file named by {@code raf.security.policy}. */
    public static class SecurityContext {

        private Principal userPrincipal;

        private boolean authenticated;

        private boolean authorizationEnabled;

        /** Sets the current user (null for none) and whether that user is authenticated. */
        public void setUser(String userName, boolean authenticated) {
            this.userPrincipal = userName == null ? null : new UserPrincipal(userName);
            this.authenticated = userName != null && authenticated;
        }

        public void setAuthorizationEnabled(boolean authorizationEnabled) {
            this.authorizationEnabled = authorizationEnabled;
        }

        public Principal getUserPrincipal() {
            return userPrincipal;
        }

        public String getUserName() {
            return userPrincipal == null ? null : userPrincipal.getName();
        }

        public boolean isAuthenticated() {
            return authenticated;
        }

        public boolean isAuthorizationEnabled() {
            return authorizationEnabled;
        }

        /** True only when an authenticated user holds a grant for the permission. */
        public boolean hasPermission(Permission permission) {
            return authenticated && JpsAuth.hasPermission(SubjectUtil.getCurrentSubject(), permission);
        }
    }

    private static final class UserPrincipal implements Principal {

        private final String name;

        UserPrincipal(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
