/*
 * Checks permissions on EJB calls before they run: it reads RetailSecurityInjected from the
 * invoked method and, if it is present, builds a ResourcePermission from its resourceType and
 * resourceName. The method's own name is used as the action, and the permission is tested through
 * RetailSecurityContext before the call goes on. Methods without the annotation pass straight to
 * the target.
 */
package oracle.retail.apps.framework.ext.security.ejb;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.retail.apps.framework.ext.security.RetailSecurityContext;
import oracle.retail.apps.framework.ext.security.annotation.RetailSecurityInjected;
import oracle.retail.apps.framework.ext.security.exception.RetailEjbSecurityException;
import oracle.security.jps.ResourcePermission;

/**
 * <p>
 * Interceptor that checks the resource permission of ejb methods annotated with RetailSecurityInjected.
 * </p>
 */
public class RetailSecurityInjector {

    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RetailSecurityInjector.class);

    @AroundInvoke
    public Object securityInject(InvocationContext invocation) throws Exception {
        String methodName = invocation.getMethod().getName();

        if (LOGGER.isInfo()) {
            LOGGER.info("executing Method Name :" + methodName + " ");
        }
        //retrieving the annotation value.
        RetailSecurityInjected methodInject = invocation.getMethod().getAnnotation(RetailSecurityInjected.class);
        if (methodInject != null) {
            // Because the action is the method name, the policy must grant that exact name; for
            // example, a method approve needs action approve.
            ResourcePermission rp =
                new ResourcePermission(methodInject.resourceType(), methodInject.resourceName(), methodName);

            // This also returns false when authorization is disabled, so with authorization off
            // every annotated method is refused and the target is never reached.
            if (!RetailSecurityContext.checkResourcePermission(rp)) {
                if (LOGGER.isWarning()) {
                    LOGGER.warning("Security check for " + methodName + " failed");
                }
                throw new RetailEjbSecurityException("User is not authorized to execute : " + methodName + " ");
            }
        }
        // The success message below is logged only after the target returns; if the target throws,
        // the exception propagates and nothing is logged.
        Object result = invocation.proceed();
        if (LOGGER.isInfo()) {
            LOGGER.info("Security check for " + methodName + " succeeded");
        }
        return result;
    }
}
