/* Stand-in for the page-flow controller's task-flow permission: a named permission with actions, decided by the settings file's grants. */
package oracle.adf.controller.security;

import java.security.BasicPermission;

public class TaskFlowPermission extends BasicPermission {

    private static final long serialVersionUID = 1L;

    private final String actions;

    public TaskFlowPermission(String name, String actions) {
        super(name);
        this.actions = actions;
    }

    @Override
    public String getActions() {
        return actions;
    }
}
