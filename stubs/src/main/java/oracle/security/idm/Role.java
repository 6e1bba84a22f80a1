/* Stand-in for the security platform's identity-store role. */
package oracle.security.idm;

public interface Role {

    RoleProfile getRoleProfile() throws IMException;
}
