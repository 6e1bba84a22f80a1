/* Stand-in for the model framework's in-memory row comparator: subclasses override compareRows. */
package oracle.jbo;

import java.util.Comparator;

public class RowComparator implements Comparator {
    public RowComparator(SortCriteria[] sortCriteria) {
    }

    /**
     * Every pair compares equal in this stub, unlike the framework, which orders rows by the sort
     * criteria.
     */
    public int compareRows(Row row1, Row row2) {
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows((Row) o1, (Row) o2);
    }
}
