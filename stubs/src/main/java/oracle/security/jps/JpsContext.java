/* Stand-in for the security platform's security context: its service instances. */
package oracle.security.jps;

public interface JpsContext {

    Object getServiceInstance(Class<?> serviceClass);
}
