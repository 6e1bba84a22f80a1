/* Stand-in for the security platform's resource permission: a named resource (optionally typed) with actions, decided by the settings file's grants. */
package oracle.security.jps;

import java.security.BasicPermission;

public class ResourcePermission extends BasicPermission {

    private static final long serialVersionUID = 1L;

    private final String actions;

    public ResourcePermission(String name, String actions) {
        super(name);
        this.actions = actions;
    }

    /** Named {@code resourceType=<type>,resourceName=<name>}. */
    public ResourcePermission(String resourceType, String resourceName, String actions) {
        this("resourceType=" + resourceType + ",resourceName=" + resourceName, actions);
    }

    @Override
    public String getActions() {
        return actions;
    }
}
