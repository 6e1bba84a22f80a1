/* Stand-in for the model framework's client proxy of a view-object instance: its calls go through the module proxy. */
package oracle.jbo.client.remote;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

public class ViewUsageImpl implements ViewObject {
    private ApplicationModuleImpl applicationModuleProxy;
    private String name;

    public ViewUsageImpl() {
    }

    /** Runtime: a new proxy of the given class for the module proxy's view-object instance of that name. */
    public static ViewUsageImpl createProxy(String proxyClassName, ApplicationModuleImpl applicationModuleProxy, String name) {
        try {
            ViewUsageImpl proxy = (ViewUsageImpl) Class.forName(proxyClassName, true,
                Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
            proxy.applicationModuleProxy = applicationModuleProxy;
            proxy.name = name;
            return proxy;
        } catch (ReflectiveOperationException e) {
            throw new oracle.jbo.JboException(e);
        }
    }

    /** Runtime: the instance name. */
    public String getName() {
        return name;
    }

    public ApplicationModuleImpl getApplicationModuleProxy() {
        return applicationModuleProxy;
    }

    public ApplicationModule getApplicationModule() {
        return applicationModuleProxy;
    }

    public void setMaxFetchSize(int size) {
        applicationModuleProxy.riInvokeExportedMethod(this, "setMaxFetchSize", new String[] { "int" }, new Object[] { size });
    }

    public void setSortBy(String sortBy) {
        applicationModuleProxy.riInvokeExportedMethod(this, "setSortBy", new String[] { "java.lang.String" }, new Object[] { sortBy });
    }
}
