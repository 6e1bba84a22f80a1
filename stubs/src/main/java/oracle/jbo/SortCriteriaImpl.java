/* Stand-in for the model framework's sort criteria: attribute name and direction. */
package oracle.jbo;

public class SortCriteriaImpl implements SortCriteria {
    private final String attributeName;
    private final boolean descending;

    public SortCriteriaImpl(String attributeName, boolean descending) {
        this.attributeName = attributeName;
        this.descending = descending;
    }
}
