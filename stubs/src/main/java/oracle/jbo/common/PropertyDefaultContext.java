/* Stand-in for the model framework's framework-wide property defaults: one map. */
package oracle.jbo.common;

import java.util.concurrent.ConcurrentHashMap;

public class PropertyDefaultContext {
    private static final PropertyDefaultContext INSTANCE = new PropertyDefaultContext();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<String, Object>();

    public PropertyDefaultContext() {
    }

    public static PropertyDefaultContext getInstance() {
        return INSTANCE;
    }

    public Object getDirect(String name) {
        return values.get(name);
    }

    public void setDirect(String name, Object value) {
        values.put(name, value);
    }
}
