/* Stand-in for the model framework's application module interface: a marker, as the project uses it. */
package oracle.jbo;

public interface ApplicationModule {
}
