/* Stand-in for the model framework's view criteria item value. */
package oracle.jbo;

public class ViewCriteriaItemValue {
    private Object value;

    public ViewCriteriaItemValue() {
    }

    public ViewCriteriaItemValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
