/* Stand-in for the model framework's sort criteria: a type only. */
package oracle.jbo;

public interface SortCriteria {
}
