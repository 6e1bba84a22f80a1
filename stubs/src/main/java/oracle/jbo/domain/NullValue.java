/* Stand-in for the model framework's typed null: the SQL type of a null value. */
package oracle.jbo.domain;

public class NullValue {
    private final int sqlType;

    public NullValue(int sqlType) {
        this.sqlType = sqlType;
    }

    /** Runtime: the SQL type. */
    public int getSQLType() {
        return sqlType;
    }
}
