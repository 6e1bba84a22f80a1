/* Stand-in for the model framework's row iterator: only the members this project calls. */
package oracle.jbo;

public interface RowIterator {
    Row createAndInitRow(AttributeList initValues);

    Row createRow();

    Row getRow(Key key);

    boolean hasNext();

    void insertRow(Row row);

    Row next();

    void removeCurrentRow();

    void reset();

    void setRowValidation(boolean validate);
}
