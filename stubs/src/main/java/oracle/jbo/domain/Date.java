/* Stand-in for the model framework's date domain: a SQL date. */
package oracle.jbo.domain;

public class Date {
    private java.sql.Date value;

    public Date() {
    }

    /** Runtime: the given date. */
    public Date(java.sql.Date value) {
        this.value = value;
    }

    /** Runtime: the value. */
    public java.sql.Date dateValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Date && java.util.Objects.equals(value, ((Date) other).value);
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
