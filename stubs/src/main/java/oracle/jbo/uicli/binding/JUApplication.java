/* Stand-in for the model framework's data control over an application module. */
package oracle.jbo.uicli.binding;

import oracle.jbo.ApplicationModule;

public class JUApplication {
    public JUApplication() {
    }

    protected void setApplicationModule(ApplicationModule applicationModule) {
    }
}
