/* Stand-in for the model framework's named view criteria: a WHERE fragment (and items) a view object adds to its query. */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

public class ViewCriteria {
    private ViewObject viewObject;
    private String name;
    private String whereClause;
    private boolean upperColumns;
    private boolean criteriaForQuery = true;
    private final List<ViewCriteriaItem> items = new ArrayList<ViewCriteriaItem>();

    public ViewCriteria() {
    }

    /** Runtime: a criteria of the view object's definition (name and WHERE fragment). */
    public ViewCriteria(ViewObject viewObject, String name, String whereClause) {
        this.viewObject = viewObject;
        this.name = name;
        this.whereClause = whereClause;
    }

    public String getName() {
        return name;
    }

    public ViewCriteria getRootViewCriteria() {
        return this;
    }

    public ViewObject getViewObject() {
        return viewObject;
    }

    public boolean isCriteriaForQuery() {
        return criteriaForQuery;
    }

    public void setUpperColumns(boolean upperColumns) {
        this.upperColumns = upperColumns;
    }

    /** Runtime: whether the items compare upper-cased columns. */
    public boolean isUpperColumns() {
        return upperColumns;
    }

    /** Runtime: the WHERE fragment of the definition, or null. */
    public String getWhereClause() {
        return whereClause;
    }

    /** Runtime: the items (attribute compared with a value). */
    public List<ViewCriteriaItem> getItems() {
        return items;
    }
}
