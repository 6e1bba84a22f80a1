/* Stand-in for the model framework's row key: the key values, compared by value. */
package oracle.jbo;

import java.util.Arrays;

public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values;
    }

    public int getAttributeCount() {
        return values == null ? 0 : values.length;
    }

    public Object getAttribute(int index) {
        return values[index];
    }

    /** Runtime: the key values. */
    public Object[] getKeyValues() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && Arrays.equals(values, ((Key) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "Key" + Arrays.toString(values);
    }
}
