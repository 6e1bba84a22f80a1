package oracle.retail.apps.framework.bc.model.util;

import java.io.Serializable;

import java.util.Collections;
import java.util.List;

/**
 * The window of rows that a POJO based view object has fetched from its data
 * provider: the rows and the position of the first of them. A new cache
 * holds no rows.
 */
public class RetailPojoViewObjectCache implements Serializable {
    /**
     * The least number of rows that one window fetches.
     */
    public static final int DEFAULT_WINDOW_SIZE = 50;

    private int offset = 0;
    private List<? extends Serializable> rowData = Collections.<Serializable>emptyList();

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<? extends Serializable> getRowData() {
        return rowData;
    }

    public void setRowData(List<? extends Serializable> rowData) {
        this.rowData = rowData;
    }

    /**
     * @param pos the position of a row in the whole collection
     * @return true if the window holds the row at that position
     */
    public boolean isRowCached(int pos) {
        // The window runs from offset up to, but not including, offset plus the row count. Offset
        // 50 with 50 rows holds positions 50 to 99; an empty window holds none.
        return pos >= offset && pos < offset + rowData.size();
    }

    /**
     * @param pos the position of a row in the whole collection
     * @return the row at that position, from the window
     */
    public Serializable getRow(int pos) {
        // Only valid when isRowCached(pos) is true; otherwise the index falls outside the list and
        // the list throws.
        return rowData.get(pos - offset);
    }
}
