/* Stand-in for the model framework's number domain: a decimal value. */
package oracle.jbo.domain;

import java.math.BigDecimal;

public class Number {
    private BigDecimal value = BigDecimal.ZERO;

    public Number() {
    }

    /** Runtime: the given value. */
    public Number(BigDecimal value) {
        this.value = value;
    }

    public double getValue() {
        return value.doubleValue();
    }

    public long longValue() {
        return value.longValue();
    }

    /** Runtime: the value. */
    public BigDecimal bigDecimalValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Number && value.compareTo(((Number) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value.doubleValue());
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
