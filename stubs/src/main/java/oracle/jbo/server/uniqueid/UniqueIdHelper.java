/* Stand-in for the model framework's unique id helper: named by the project only. */
package oracle.jbo.server.uniqueid;

public class UniqueIdHelper {
    public UniqueIdHelper() {
    }
}
