/* Stand-in for the model framework's attribute name/value list: only the members this project calls. */
package oracle.jbo;

public interface AttributeList {
    String[] getAttributeNames();

    Object[] getAttributeValues();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);
}
