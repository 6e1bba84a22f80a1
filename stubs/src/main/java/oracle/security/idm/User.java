/* Stand-in for the security platform's identity-store user. */
package oracle.security.idm;

public interface User {

    String getName() throws IMException;
}
