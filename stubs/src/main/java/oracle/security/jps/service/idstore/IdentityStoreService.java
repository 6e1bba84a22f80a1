/* Stand-in for the security platform's identity-store service. */
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsException;

public interface IdentityStoreService {

    IdentityStore getIdmStore() throws JpsException;
}
