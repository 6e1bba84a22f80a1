/* Stand-in for the model framework's locale context: a parameter type only. */
package oracle.jbo;

public interface LocaleContext {
}
