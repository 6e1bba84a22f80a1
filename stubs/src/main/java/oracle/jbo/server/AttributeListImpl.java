/* Stand-in for the model framework's attribute name/value list, in insertion order. */
package oracle.jbo.server;

import java.util.LinkedHashMap;

import oracle.jbo.AttributeList;

public class AttributeListImpl implements AttributeList {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

    public AttributeListImpl() {
    }

    public String[] getAttributeNames() {
        return values.keySet().toArray(new String[0]);
    }

    public Object[] getAttributeValues() {
        return values.values().toArray();
    }

    public Object getAttribute(String name) {
        return values.get(name);
    }

    public void setAttribute(String name, Object value) {
        values.put(name, value);
    }
}
