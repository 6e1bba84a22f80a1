/* Stand-in for the model framework's row set iterator: only the members this project calls. */
package oracle.jbo;

public interface RowSetIterator extends RowIterator {
    void closeRowSetIterator();

    RowSet getRowSet();
}
