/* Stand-in for the model framework's sort criteria: the project builds one for its comparator, which never reads it. */
package oracle.jbo;

public class SortCriteriaImpl implements SortCriteria {
    public SortCriteriaImpl(String attributeName, boolean descending) {
    }
}
