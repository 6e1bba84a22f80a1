/* Stand-in for the model framework's row interface: only the members this project calls. */
package oracle.jbo;

public interface Row {
    Object getAttribute(String name);

    void remove();
}
