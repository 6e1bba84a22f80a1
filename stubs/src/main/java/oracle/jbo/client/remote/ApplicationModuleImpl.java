/* Stand-in for the model framework's client proxy of an application module: calls the bound server module's
   exported methods in process, by method name and parameter type names. */
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    private oracle.jbo.server.ApplicationModuleImpl serverModule;

    public ApplicationModuleImpl() {
    }

    /** Runtime: a new proxy of the given class, bound to the server module. */
    public static ApplicationModuleImpl createProxy(String proxyClassName, oracle.jbo.server.ApplicationModuleImpl serverModule) {
        try {
            ApplicationModuleImpl proxy = (ApplicationModuleImpl) Class.forName(proxyClassName, true,
                Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
            proxy.serverModule = serverModule;
            return proxy;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    /**
     * Runtime: the client proxy of the server module's view-object instance of that name, of the class
     * its definition names (attribute ClientProxy), or null when it names none.
     */
    public ViewObject findViewObject(String name) {
        String proxyClassName =
            ((oracle.jbo.server.ViewObjectImpl) serverModule.findViewObject(name)).getViewDef().getClientProxyName();
        return proxyClassName == null ? null : ViewUsageImpl.createProxy(proxyClassName, this, name);
    }

    /**
     * Calls the public method {@code methodName} whose parameter types have the given names (null:
     * none) on the server module, or, when the caller is a view-object proxy, on that module's
     * view-object instance of the proxy's name.
     */
    public Object riInvokeExportedMethod(Object caller, String methodName, String[] paramTypeNames, Object[] args) {
        Object target = caller instanceof ViewUsageImpl
            ? serverModule.findViewObject(((ViewUsageImpl) caller).getName()) : serverModule;
        String[] names = paramTypeNames == null ? new String[0] : paramTypeNames;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(methodName)
                && Arrays.equals(names, Arrays.stream(m.getParameterTypes()).map(Class::getName).toArray())) {
                try {
                    return m.invoke(target, args == null ? new Object[0] : args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new JboException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new JboException(e);
                }
            }
        }
        throw new JboException("No exported method " + methodName + Arrays.toString(names) + " on " + target.getClass().getName());
    }
}
