/* Stand-in for the security platform's application-role principal. */
package oracle.security.jps.principals;

import java.security.Principal;

public interface JpsApplicationRole extends Principal {
}
