/* Stand-in for the application framework's method permission: a named permission with actions, decided by the settings file's grants. */
package oracle.adf.share.security.authorization;

import java.security.BasicPermission;

public class MethodPermission extends BasicPermission {

    private static final long serialVersionUID = 1L;

    private final String actions;

    public MethodPermission(String name, String actions) {
        super(name);
        this.actions = actions;
    }

    @Override
    public String getActions() {
        return actions;
    }
}
