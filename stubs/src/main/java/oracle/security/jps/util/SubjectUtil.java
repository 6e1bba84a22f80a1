/* Stand-in for the security platform's subject helper: the current subject is the context's authenticated user. */
package oracle.security.jps.util;

import javax.security.auth.Subject;

import oracle.adf.share.ADFContext;

public class SubjectUtil {

    public SubjectUtil() {
    }

    public static Subject getCurrentSubject() {
        Subject subject = new Subject();
        ADFContext.SecurityContext sc = ADFContext.getCurrent().getSecurityContext();
        if (sc.isAuthenticated()) {
            subject.getPrincipals().add(sc.getUserPrincipal());
        }
        return subject;
    }
}
