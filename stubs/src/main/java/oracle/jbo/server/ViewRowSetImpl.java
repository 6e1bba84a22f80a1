/* Stand-in for the model framework's row set of a view object (e.g. a view-link accessor result). */
package oracle.jbo.server;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

public class ViewRowSetImpl implements RowSet, RowSetIterator {
    public ViewRowSetImpl() {
    }

    public ViewObject getViewObject() {
        return null;
    }

    public Row createAndInitRow(AttributeList initValues) {
        return null;
    }

    public Row createRow() {
        return null;
    }

    public Row getRow(Key key) {
        return null;
    }

    public boolean hasNext() {
        return false;
    }

    public void insertRow(Row row) {
    }

    public Row next() {
        return null;
    }

    public void removeCurrentRow() {
    }

    public void reset() {
    }

    public void setRowValidation(boolean validate) {
    }

    public void closeRowSetIterator() {
    }

    public RowSet getRowSet() {
        return this;
    }
}
