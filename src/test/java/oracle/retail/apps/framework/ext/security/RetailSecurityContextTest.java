/*
 * Tests the static permission checks of RetailSecurityContext against a properties policy named by
 * the system property raf.security.policy, with the user and authorization flag set on the current
 * ADF security context. Before each test the policy path is set and authorization is turned on.
 * After each test the property is cleared, authorization is turned off and the user is cleared, so
 * nothing carries over between tests. One test shows a user whose grants pass view, edit, method
 * and task-flow checks. The other shows refusals for a user without grants, for a user set with
 * false, and with authorization off.
 */
package oracle.retail.apps.framework.ext.security;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.adf.share.ADFContext;
import oracle.security.jps.ResourcePermission;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RetailSecurityContextTest {

    /**
     * Taken from ADFContext.getCurrent(); the checks under test must read this same context, which
     * is why reset has to undo every change made here.
     */
    private final ADFContext.SecurityContext security = ADFContext.getCurrent().getSecurityContext();

    @BeforeEach
    void policy() {
        // Set before any check runs, because the grants for alice and dave are expected to come
        // from the policy file named here.
        System.setProperty("raf.security.policy", "oracle/retail/apps/framework/security-policy.properties");
        security.setAuthorizationEnabled(true);
    }

    @AfterEach
    void reset() {
        System.clearProperty("raf.security.policy");
        security.setAuthorizationEnabled(false);
        security.setUser(null, false);
    }

    @Test
    void grantedThroughApplicationRoles() {
        // alice can view and edit ItemScreen and can view PriceScreen under type RetailResource,
        // but cannot edit it. She can invoke approvePrice but not deletePrice, and holds the task
        // flow.
        security.setUser("alice", true);
        assertTrue(RetailSecurityContext.checkResourceViewPermission("ItemScreen"));
        assertTrue(RetailSecurityContext.checkResourceEditPermission("ItemScreen"));
        assertTrue(RetailSecurityContext.checkResourceViewPermission("RetailResource", "PriceScreen"));
        assertFalse(RetailSecurityContext.checkResourceEditPermission("RetailResource", "PriceScreen"));
        assertTrue(RetailSecurityContext.checkMethodInvokePermission("approvePrice"));
        assertFalse(RetailSecurityContext.checkMethodInvokePermission("deletePrice"));
        assertTrue(RetailSecurityContext.checkTaskFlowPermission("/WEB-INF/item-flow.xml#item-flow"));
        // The generic check takes a ResourcePermission built from a name and an action; here it
        // matches the edit grant asserted above.
        assertTrue(RetailSecurityContext.checkResourcePermission(new ResourcePermission("ItemScreen", "edit")));
    }

    @Test
    void deniedWithoutGrantOrAuthorization() {
        security.setUser("dave", true);
        // dave can view ItemScreen and passes none of the other checks.
        assertTrue(RetailSecurityContext.checkResourceViewPermission("ItemScreen"));
        assertFalse(RetailSecurityContext.checkResourceEditPermission("ItemScreen"));
        assertFalse(RetailSecurityContext.checkResourceViewPermission("RetailResource", "PriceScreen"));
        assertFalse(RetailSecurityContext.checkMethodInvokePermission("approvePrice"));
        assertFalse(RetailSecurityContext.checkTaskFlowPermission("/WEB-INF/item-flow.xml#item-flow"));

        // With false as the second argument, even a view that alice holds is refused.
        security.setUser("alice", false);
        assertFalse(RetailSecurityContext.checkResourceViewPermission("ItemScreen"));

        security.setUser("alice", true);
        // With authorization off, the check returns false rather than allowing everything.
        security.setAuthorizationEnabled(false);
        assertFalse(RetailSecurityContext.isAuthorizationEnabled());
        assertFalse(RetailSecurityContext.checkResourceViewPermission("ItemScreen"));
    }
}
