package oracle.retail.apps.framework.ext.security;

import java.security.Permission;

import oracle.adf.controller.security.TaskFlowPermission;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.authorization.MethodPermission;
import oracle.security.jps.ResourcePermission;
import oracle.security.jps.util.JpsAuth;
import oracle.security.jps.util.SubjectUtil;

/**
 * <p>
 * Utility API to reduce redundancy in any resource permission check done by different classes. It can
 * be used directly or based on PermissionCheckMethodTemplate() extended in the client class.
 * </p>
 *
 */
@SuppressWarnings("restriction")
public class RetailSecurityContext {

    /**
     * Action permission View.
     */
    public static final String VIEW_ACTION = "view";

    /**
     * Action permission edit.
     */
    public static final String EDIT_ACTION = "edit";

    /**
     * Action permission invoke.
     */
    public static final String INVOKE_ACTION = "invoke";

    /**
     * Both helpers below log entering and exiting under this logger and CLASS_NAME.
     */
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RetailSecurityContext.class);

    private static final String CLASS_NAME = RetailSecurityContext.class.getName();

    /**
     * <p>
     * Utility API to check for view permission (ResourceType: GenericResourceType, Action: View) for a given
     * resource name. <br/>
     * The implementation uses the template method pattern based on PermissionCheckMethodTemplate().
     * </p>
     *
     * @param resourceName  - target resource, fully qualified name
     * @return true if user has view permission for the given resource, otherwise false
     */
    public static boolean checkResourceViewPermission(final String resourceName) {

        return new PermissionCheckMethodTemplate() {
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new ResourcePermission(resourceName, VIEW_ACTION));
            }
        }.evaluate();
    }

    /**
     * <p>
     * Utility API to check for view permission (ResourceType: parameter, Action: View) for a given resource
     * name. <br/>
     * The implementation uses the template method pattern based on PermissionCheckMethodTemplate().
     * </p>
     *
     * @param resourceType  - Resource type used while registering resource in policy store.
     * @param resourceName  - target resource, fully qualified name.
     * @return true if user has view permission for the given resource, otherwise false
     */
    public static boolean checkResourceViewPermission(final String resourceType, final String resourceName) {
        return new PermissionCheckMethodTemplate() {
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new ResourcePermission(resourceType, resourceName, VIEW_ACTION));
            }
        }.evaluate();

    }

    /**
     * <p>
     * Utility API to check for edit permission (ResourceType: GenericResourceType, Action: Edit) for a given
     * resource name.
     * <br/>
     * The implementation uses the template method pattern based on PermissionCheckMethodTemplate().
     * </p>
     *
     * @param resourceName  - target resource, fully qualified name.
     * @return true if user has edit permission for the given resource, otherwise false
     */
    public static boolean checkResourceEditPermission(final String resourceName) {
        return new PermissionCheckMethodTemplate() {

            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new ResourcePermission(resourceName, EDIT_ACTION));
            }
        }.evaluate();
    }

    /**
     * <p>
     * Utility API to check for edit permission (ResourceType: parameter, Action: Edit) for a given resource
     * name.
     * <br/>
     * The implementation uses the template method pattern based on PermissionCheckMethodTemplate().
     * </p>
     *
     * @param resourceType  - Resource type used while registering resource in policy store.
     * @param resourceName  - target resource, fully qualified name.
     * @return true if user has edit permission for the given resource, otherwise false
     */
    public static boolean checkResourceEditPermission(final String resourceType, final String resourceName) {
        return new PermissionCheckMethodTemplate() {
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new ResourcePermission(resourceType, resourceName, EDIT_ACTION));
            }
        }.evaluate();

    }

    /**
     * <p>
     * Utility API to check for invoke permission (ResourceType: MethodPermission, Action: invoke) for a given method name.<br/>
     * </p>
     *
     * @param methodName  - Name of the method
     * @return true if user has permission invoke permission for the given method, otherwise false
     */
    public static boolean checkMethodInvokePermission(final String methodName) {
        return new PermissionCheckMethodTemplate() {

            @Override
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new MethodPermission(methodName, INVOKE_ACTION));
            }
        }.evaluate();
    }

    /**
     * <p>
     * Utility API to check for view permission (ResourceType: TaskFlowPermission, Action: view) for a given
     * TaskFlow.<br/>
     * </p>
     *
     * @param taskFlowName  - Name of the task flow
     * @return true if user has permission view permission for the given task flow, otherwise false
     */
    public static boolean checkTaskFlowPermission(final String taskFlowName) {

        return new PermissionCheckMethodTemplate() {

            @Override
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(new TaskFlowPermission(taskFlowName, VIEW_ACTION));
            }
        }.evaluate();
    }

    /**
     * <p>
     * Utility API to check for any user defined permission .<br/>
     * </p>
     *
     * @param resourcePermission  - Permission defined for the resource
     * @return true if user has permission defined in resourcePermission
     */
    public static boolean checkResourcePermission(final ResourcePermission resourcePermission) {

        return new PermissionCheckMethodTemplate() {

            @Override
            protected boolean doPermissionCheck() {
                return hasGrantedPermission(resourcePermission);
            }
        }.evaluate();
    }

    /**
     * <p>
     * Check if the authorization is enabled.
     * </p>
     *
     * @return  true/false based on whether the authorization is enabled or disabled respectively.
     */
    public static boolean isAuthorizationEnabled() {
        // Returns true only when the ADF security context, or JpsAuth if ADF is absent, reports
        // authorization as enabled.
        String methodName = "isAuthorizationEnabled";
        LOGGER.entering(CLASS_NAME, methodName);
        boolean result = false;
        try {
            // Probes for ADF on the classpath first, so a project without ADF libraries takes the
            // JpsAuth path below rather than failing.
            Class.forName("oracle.adf.share.ADFContext");
            result = ADFContext.getCurrent().getSecurityContext().isAuthorizationEnabled();
        } catch (ClassNotFoundException e) {
            if (LOGGER.isFine()) {
                LOGGER.fine("ClassNotFoundException while loading the ADFContext: " + e);
            }
            //In case if user has not provided ADF libraries in his/her project then rely on JpsAuth.
            result = (null != JpsAuth.getSystemAuthorizer());
        }
        if (LOGGER.isFine()) {
            LOGGER.fine("isAuthorizationEnabled: " + result);
        }
        LOGGER.exiting(CLASS_NAME, methodName);
        return result;
    }

    /**
     * <p>
     * Check if the given permission has been assigned to the logged in user.
     * <p>
     *
     * @param permission the permission to check
     * @return True if the user has the permission.
     */
    public static boolean hasGrantedPermission(Permission permission) {
        // Asks ADF for the permission when ADF is present, and otherwise checks the current JPS
        // subject through JpsAuth.
        String methodName = "hasGrantedPermission";
        LOGGER.entering(CLASS_NAME, methodName);
        boolean result = false;
        try {
            Class.forName("oracle.adf.share.ADFContext");
            result = ADFContext.getCurrent().getSecurityContext().hasPermission(permission);
        } catch (ClassNotFoundException e) {
            if (LOGGER.isFine()) {
                // permission.getName() is also called in the log message, so a null permission
                // fails here as well as in the check.
                LOGGER.fine("ClassNotFoundException while loading the ADFContext for " + permission.getName() + ":" +
                            e);
            }
            //In case if user has not provided ADF libraries in his/her project then rely on JpsAuth.
            result = JpsAuth.hasPermission(SubjectUtil.getCurrentSubject(), permission);
        }
        if (LOGGER.isFine()) {
            LOGGER.fine("Is " + permission.getName() + " has permission: " + result);
        }
        LOGGER.exiting(CLASS_NAME, methodName);
        return result;
    }

    /**
     * This is a utility template class that checks whether authorization is enabled before any
     * permission check. If authorization is disabled the check yields false. The permission evaluation
     * logic should be implemented in the abstract method doPermissionCheck().
     *
     */
    public static abstract class PermissionCheckMethodTemplate {
        /**
         * Evaluate the permission result based on the implementation provided.
         * @return false if authorization is disabled, otherwise the result of doPermissionCheck()
         */
        public boolean evaluate() {
            // When authorization is disabled every check is denied, so callers never get true
            // without an active authorizer.
            if (!isAuthorizationEnabled()) {
                return false;
            }
            return doPermissionCheck();
        }

        protected abstract boolean doPermissionCheck();
    }

}
