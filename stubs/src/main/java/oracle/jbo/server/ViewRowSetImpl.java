/* Stand-in for the model framework's row set of a view object: the rows of one query (the view object's own rows,
   a view-link accessor's detail rows, or a view criteria's result) and an iterator over them. */
package oracle.jbo.server;

import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;

public class ViewRowSetImpl implements RowSet, RowSetIterator {
    ViewObjectImpl viewObject;
    /** Detail filter of a view-link accessor: destination attributes and the master's values. */
    String[] filterAttrs;
    Object[] filterValues;
    /** A criteria applied to this row set only (findByViewCriteria). */
    ViewCriteria criteria;
    List<ViewRowImpl> rows;
    private int position = -1;

    public ViewRowSetImpl() {
    }

    ViewRowSetImpl(ViewObjectImpl viewObject) {
        this.viewObject = viewObject;
    }

    public ViewObject getViewObject() {
        return viewObject;
    }

    /** Runtime: runs the query again; the iterator stands before the first row. */
    public void executeQuery() {
        rows = viewObject.query(this);
        position = -1;
    }

    List<ViewRowImpl> rows() {
        if (rows == null) {
            executeQuery();
        }
        return rows;
    }

    /** A new row (not yet in the row set) with the listed values; a detail row takes the master's values. */
    public Row createAndInitRow(AttributeList initValues) {
        ViewRowImpl row = viewObject.newRow(initValues);
        for (int i = 0; filterAttrs != null && i < filterAttrs.length; i++) {
            row.setAttribute(filterAttrs[i], filterValues[i]);
        }
        row.rowSet = this;
        return row;
    }

    public Row createRow() {
        return createAndInitRow(null);
    }

    public Row getRow(Key key) {
        for (ViewRowImpl row : rows()) {
            if (key.equals(row.getKey())) {
                return row;
            }
        }
        return null;
    }

    public boolean hasNext() {
        return position + 1 < rows().size();
    }

    /** Adds the row after the current one and makes it current. */
    public void insertRow(Row row) {
        ((ViewRowImpl) row).rowSet = this;
        // This stub puts the row after the current one; the framework's insertRow puts it before
        // the current row and makes it current.
        rows().add(position + 1, (ViewRowImpl) row);
        position++;
    }

    public Row next() {
        if (!hasNext()) {
            return null;
        }
        return rows.get(++position);
    }

    /** Runtime: the first row, made current; null when there is none. */
    public Row first() {
        position = rows().isEmpty() ? -1 : 0;
        return getCurrentRow();
    }

    /** Runtime: the current row, or null. */
    public Row getCurrentRow() {
        return position >= 0 && position < rows().size() ? rows.get(position) : null;
    }

    /** Runtime: the number of rows. */
    public int getRowCount() {
        return rows().size();
    }

    public void removeCurrentRow() {
        Row row = getCurrentRow();
        if (row != null) {
            row.remove();
        }
    }

    public void reset() {
        position = -1;
    }

    public void setRowValidation(boolean validate) {
    }

    /**
     * Empty in this stub; the framework closes the iterator here.
     */
    public void closeRowSetIterator() {
    }

    public RowSet getRowSet() {
        return this;
    }

    /** Runtime: drops a removed row; the current position stays on the row before it. */
    void drop(ViewRowImpl row) {
        int index = rows == null ? -1 : rows.indexOf(row);
        if (index >= 0) {
            rows.remove(index);
            if (index <= position) {
                position--;
            }
        }
    }

    /** Runtime: an iterator of its own over the same rows. */
    ViewRowSetImpl iterator() {
        ViewRowSetImpl it = new ViewRowSetImpl(viewObject);
        it.rows = rows();
        return it;
    }
}
