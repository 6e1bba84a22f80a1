/* Stand-in for the model framework's timestamp domain: a SQL timestamp. */
package oracle.jbo.domain;

public class Timestamp {
    private java.sql.Timestamp value;

    public Timestamp() {
    }

    /** Runtime: the given timestamp. */
    public Timestamp(java.sql.Timestamp value) {
        this.value = value;
    }

    /** Runtime: the value. */
    public java.sql.Timestamp timestampValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && java.util.Objects.equals(value, ((Timestamp) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
