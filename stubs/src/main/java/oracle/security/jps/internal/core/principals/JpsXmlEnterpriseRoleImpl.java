/* Stand-in for the security platform's enterprise-role principal, as the policy store lists it among an application role's members. */
package oracle.security.jps.internal.core.principals;

import java.security.Principal;

public class JpsXmlEnterpriseRoleImpl implements Principal {

    private final String name;

    public JpsXmlEnterpriseRoleImpl(String name) {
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
