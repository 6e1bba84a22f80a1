/*
 * Tests that the RetailSecurityInjector interceptor lets a bean method run only when the current
 * user holds the needed grant, and otherwise throws RetailEjbSecurityException before the method
 * body runs. call builds an InvocationContext by hand around a PriceService method, so the
 * interceptor gets what a container would give it; proceed invokes the real method on the shared
 * bean. The bean's runs counter shows which calls actually got through. The policy property and
 * the ADF security context are set before each test and reset after it.
 */
package oracle.retail.apps.framework.ext.security.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.interceptor.InvocationContext;

import oracle.adf.share.ADFContext;
import oracle.retail.apps.framework.ext.security.annotation.RetailSecurityInjected;
import oracle.retail.apps.framework.ext.security.exception.RetailEjbSecurityException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RetailSecurityInjectorTest {

    /** The bean whose methods the interceptor guards. */
    public static class PriceService {
        /**
         * Counts method bodies that actually ran. Each of the three methods increments it first,
         * so a call the interceptor refuses leaves it unchanged.
         */
        int runs;

        /**
         * approve and reject carry the same annotation, yet alice may run only approve, so the
         * grant is decided by more than the resource name. The denial message for reject names the
         * method.
         */
        @RetailSecurityInjected(resourceType = "EJB", resourceName = "PriceService")
        public String approve(String price) {
            runs++;
            return "approved " + price;
        }

        @RetailSecurityInjected(resourceType = "EJB", resourceName = "PriceService")
        public String reject(String price) {
            runs++;
            return "rejected " + price;
        }

        /**
         * status has no annotation and runs even for dave, who is refused approve.
         */
        public String status(String price) {
            runs++;
            return "open " + price;
        }
    }

    private final ADFContext.SecurityContext security = ADFContext.getCurrent().getSecurityContext();
    private final PriceService bean = new PriceService();

    @BeforeEach
    void policy() {
        System.setProperty("raf.security.policy", "oracle/retail/apps/framework/security-policy.properties");
        security.setAuthorizationEnabled(true);
    }

    @AfterEach
    void reset() {
        System.clearProperty("raf.security.policy");
        security.setAuthorizationEnabled(false);
        security.setUser(null, false);
    }

    /** What the container does: the interceptor around a call of the named bean method. */
    private Object call(String methodName) throws Exception {
        // The lookup assumes a single String parameter; every PriceService method fits.
        Method method = PriceService.class.getMethod(methodName, String.class);
        // Shared by getParameters and proceed, so the arguments the interceptor sees are the ones
        // the method receives.
        Object[] params = { "10.00" };
        return new RetailSecurityInjector().securityInject(new InvocationContext() {
            public Object getTarget() { return bean; }
            public Object getTimer() { return null; }
            public Method getMethod() { return method; }
            public Constructor<?> getConstructor() { return null; }
            public Object[] getParameters() { return params; }
            // Discards its argument; proceed always passes the original array.
            public void setParameters(Object[] p) { }
            // Returns a new empty map on each call, so nothing put in the context data is kept.
            public Map<String, Object> getContextData() { return new HashMap<String, Object>(); }
            // Reflection exceptions from invoke reach the interceptor and the test unchanged.
            public Object proceed() throws Exception { return method.invoke(bean, params); }
        });
    }

    @Test
    void runsOnlyGrantedMethods() throws Exception {
        security.setUser("alice", true);
        assertEquals("approved 10.00", call("approve"));
        RetailEjbSecurityException e = assertThrows(RetailEjbSecurityException.class, () -> call("reject"));
        // The expected message ends with a space after the method name, and the assert requires
        // that exact text.
        assertEquals("User is not authorized to execute : reject ", e.getMessage());
        // Only approve ran; the refused reject never reached its body.
        assertEquals(1, bean.runs);

        security.setUser("dave", true);
        assertThrows(RetailEjbSecurityException.class, () -> call("approve"));
        assertEquals("open 10.00", call("status"));
        // The count reaches 2 through status alone, because dave's approve was refused.
        assertEquals(2, bean.runs);
    }
}
