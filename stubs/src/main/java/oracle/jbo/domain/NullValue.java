/* Stand-in for the model framework's typed null: a null value (its SQL type is the attribute's). */
package oracle.jbo.domain;

public class NullValue {
    public NullValue(int sqlType) {
    }
}
