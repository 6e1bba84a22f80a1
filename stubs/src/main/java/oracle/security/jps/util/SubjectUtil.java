/* Stand-in for the security platform's subject helper: the current subject is the context's authenticated user and
   the user's enterprise roles from the security settings file. */
package oracle.security.jps.util;

import javax.security.auth.Subject;

import oracle.adf.share.ADFContext;
import oracle.security.jps.PolicySettings;
import oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl;

public class SubjectUtil {

    public SubjectUtil() {
    }

    public static Subject getCurrentSubject() {
        Subject subject = new Subject();
        ADFContext.SecurityContext sc = ADFContext.getCurrent().getSecurityContext();
        if (sc.isAuthenticated()) {
            subject.getPrincipals().add(sc.getUserPrincipal());
            PolicySettings settings = PolicySettings.load();
            if (settings != null) {
                for (String role : settings.getEnterpriseRoles(sc.getUserName())) {
                    subject.getPrincipals().add(new JpsXmlEnterpriseRoleImpl(role));
                }
            }
        }
        return subject;
    }
}
