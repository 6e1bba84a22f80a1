/* Stand-in for the model framework's property metadata: the name of a framework property. */
package oracle.jbo.common;

public class PropertyMetadata {
    /** Data source name for generated unique ids. */
    public static final PropertyMetadata ENV_ROWID_AM_DS_NAME = new PropertyMetadata("RowIdAMDataSourceName");

    public String pName;

    public PropertyMetadata() {
    }

    private PropertyMetadata(String pName) {
        this.pName = pName;
    }
}
