/* Stand-in for the model framework's array domain: a bind-value type; holds the elements. */
package oracle.jbo.domain;

public class Array {
    private Object[] array;

    public Array() {
    }

    /** Runtime: an array of the given elements. */
    public Array(Object[] array) {
        this.array = array;
    }

    /** Runtime: the elements. */
    public Object[] getArray() {
        return array;
    }
}
