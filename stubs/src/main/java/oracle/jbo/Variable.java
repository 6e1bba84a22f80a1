/* Stand-in for the model framework's bind variable: a parameter type only. */
package oracle.jbo;

public interface Variable {
}
