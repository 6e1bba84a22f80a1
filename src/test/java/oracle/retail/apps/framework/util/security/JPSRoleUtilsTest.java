/*
 * Tests the role lookups of JPSRoleUtils against identities from the policy settings file named by
 * raf.security.policy, which is set before each test and cleared after it.
 */
package oracle.retail.apps.framework.util.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.idstore.IdentityStoreService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JPSRoleUtilsTest {

    @BeforeEach
    void policy() {
        System.setProperty("raf.security.policy", "oracle/retail/apps/framework/security-policy.properties");
    }

    @AfterEach
    void reset() {
        System.clearProperty("raf.security.policy");
    }

    @Test
    void usersOfApplicationAndEnterpriseRoles() throws Exception {
        // The users are compared as a list, so their order matters as well as their names.
        assertEquals(Arrays.asList("alice", "bob", "carol"), JPSRoleUtils.getUsersForApplicationRole("RetailApp", "BUYER"));
        // The enterprise-role lookup takes the identity store explicitly, here the one of the
        // RetailApp context.
        IdentityStore store = ((IdentityStoreService) JpsContextFactory.getContextFactory().getContext("RetailApp")
                               .getServiceInstance(IdentityStoreService.class)).getIdmStore();
        assertEquals(Arrays.asList("dave"), JPSRoleUtils.getUsersForEntepriseRole(store, "VIEW_JOB"));
    }

    @Test
    void rolesWithoutUsersFail() throws Exception {
        // A role with no users throws IMException, and the message names EMPTY_JOB rather than the
        // application role EMPTY.
        IMException e = assertThrows(IMException.class, () -> JPSRoleUtils.getUsersForApplicationRole("RetailApp", "EMPTY"));
        assertEquals("no users found for role EMPTY_JOB", e.getMessage());
    }
}
