package oracle.retail.apps.framework.bc.model.ext.custom;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailViewObjectImpl;
import oracle.retail.apps.framework.bc.model.util.RetailPojoViewObjectCache;

/**
 * View object that reads rows from beans supplied by getRowData instead of a JDBC result set,
 * keeping a per-collection fetch position and a window of rows in a cache held as the bindCache
 * bind parameter.
 */
public abstract class RetailPojoViewObjectImpl extends RetailViewObjectImpl {
    public RetailPojoViewObjectImpl() {
    }

    /**
     * Returns size of dataset
     * @return record count
     */
    @Override
    public abstract int getRowCount();

    /**
     * Returns data set from offset with length
     * @param offset offset from which to start
     * @param length number of rows to get
     * @return list of beans for the set, which mirror attributes of the VO
     */
    public abstract List<? extends Serializable> getRowData(int offset, int length);

    /**
     * Populate a new row based on data in a bean
     * @param row row to populate
     * @param data data to populate row from
     */
    public abstract void populateRowFromData(ViewRowImpl row, Serializable data);


    /**
     * Override to initialize row number
     * @param qc QueryCollection object
     * @param params array of bindParameterValues
     * @param noUserParams num of user bindParameterValues
     */
    @Override
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        // Every execution restarts the fetch at row 0; it has to come before the base call so the
        // position exists when rows are fetched.
        setFetchPos(qc, 0);
        super.executeQueryForCollection(qc, params, noUserParams);
    }


    /**
     * Override to fetch at most getRowCount() rows
     * @param qc QueryCollection object
     * @return whether more rows remain to be fetched
     */
    @Override
    protected boolean hasNextForCollection(Object qc) {
        // Fetching stops once the position reaches getRowCount(), so that count must stay steady
        // during a fetch.
        return getFetchPos(qc) < getRowCount();
    }


    /**
     * Override to create a row from a JavaBean rather than from the
     * database ResultSet.
     * @param qc QueryCollection object
     * @param resultSet JDBC ResultSet Object
     * @return The created view row Impl
     */
    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        ViewRowImpl r = createNewRowForCollection(qc);

        int pos = getFetchPos(qc);
        // A position of -1 is treated as the start of the data.
        if (pos == -1) {
            pos = 0;
        }
        Serializable data = getRowFromCache(pos);
        populateRowFromData(r, data);
        // Advancing to getRowCount() also marks the fetch complete in setFetchPos.
        setFetchPos(qc, pos + 1);

        return r;
    }


    /**
     * Override to delegate row count to the JavaBean object.
     * @param viewRowSet ViewRowSetImpl object
     * @return VO record count
     */
    @Override
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        // The count comes from getRowCount rather than a count query, so no SQL is run for it.
        return getRowCount();
    }


    /**
     * Delegates to the base class implementation.
     * @param viewRowSet ViewRowSetImpl object
     * @param masterRows Master rows
     * @param oldCap previous cap
     * @param cap cap to apply
     * @return capped query hit count
     */
    @Override
    public long getCappedQueryHitCount(ViewRowSetImpl viewRowSet, Row[] masterRows, long oldCap, long cap) {
        return super.getCappedQueryHitCount(viewRowSet, masterRows, oldCap, cap);
    }

    private Serializable getRowFromCache(int pos) {
        
        RetailPojoViewObjectCache cache = (RetailPojoViewObjectCache)getNamedWhereClauseParam("bindCache");
        // The first access creates an empty cache and stores it as a bind parameter so later
        // fetches reuse it.
        if (cache == null) {
            cache = new RetailPojoViewObjectCache();
            setNamedWhereClauseParam("bindCache", cache);
        }
        
        if (!cache.isRowCached(pos)) {
            int curOffset = cache.getOffset();
            int newOffset = curOffset;
            // The window length is the size of the rows last cached, and never less than the
            // default window, so an empty cache still asks getRowData for rows.
            int range = Math.max(cache.getRowData().size(), RetailPojoViewObjectCache.DEFAULT_WINDOW_SIZE);            
            if (pos < curOffset) {
                // Moving backwards, the window starts at pos or one window length before the old
                // offset, whichever is lower, never below 0; offset 100, range 50, pos 30 gives
                // 30.
                newOffset = Math.max(0, Math.min(pos, curOffset-range));
            } else if (curOffset+range <= pos) {
                // Moving forwards, the window ends just after pos or two lengths past the old
                // offset, whichever is higher, capped at the row count; offset 0, range 50, pos 60,
                // 500 rows gives end 100, offset 50, and pos 150 gives end 151, offset 101.
                int newEnd = Math.min(getRowCount(), Math.max(pos+1, curOffset+2*range));
                newOffset = newEnd - range;
            }
            
            List<? extends Serializable> data = getRowData(newOffset, range);
            cache.setRowData(data);
            cache.setOffset(newOffset);
        }
        return cache.getRow(pos);
    }


    /**
     * Set fetch position anchor
     * @param rowset CollectionImpl instance
     * @param pos fetch position to set
     */
    private void setFetchPos(Object rowset, int pos) {
        // We will use the userDataObjects to keep track of where we are
        // in the fetch from the JavaBean datasource.
        if (pos == getRowCount()) {
            // Reaching the row count tells the framework no more rows remain for this collection.
            setFetchCompleteForCollection(rowset, true);
        }
        // The position is kept as the collection's user data, so each row set tracks its own fetch
        // independently.
        setUserDataForCollection(rowset, new Integer(pos));
    }

    /**
     * Returns fetch position anchor
     * @param rowset CollectionImpl instance
     * @return fetch position
     */
    private int getFetchPos(Object rowset) {
        // We will use the userDataObjects to keep track of where we are
        // in the fetch from the JavaBean datasource.
        // Unboxing fails with a NullPointerException if the position was never set for this
        // collection.
        return (Integer)getUserDataForCollection(rowset);
    }
}
