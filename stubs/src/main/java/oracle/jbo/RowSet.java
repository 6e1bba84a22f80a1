/* Stand-in for the model framework's row set: only the members this project calls. */
package oracle.jbo;

public interface RowSet {
    ViewObject getViewObject();
}
