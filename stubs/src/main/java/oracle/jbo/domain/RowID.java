/* Stand-in for the model framework's ROWID domain: the row id text. */
package oracle.jbo.domain;

public class RowID {
    private final String value;

    public RowID(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
