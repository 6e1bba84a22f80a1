/* Stand-in for the model framework's view object: runs its definition's query through the protected hooks the project overrides. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Variable;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewObject;

public class ViewObjectImpl implements ViewObject, RowSet, RowSetIterator {
    // Set by ViewDefImpl.createViewObjectInstance.
    String name;
    ViewDefImpl viewDef;
    ApplicationModuleImpl applicationModule;
    private VariableManager variableManager;

    public ViewObjectImpl() {
    }

    public ViewObjectImpl(String name, ViewDefImpl viewDef) {
        this.name = name;
        this.viewDef = viewDef;
    }

    /** The bind variables of the view object by name. */
    public static class VariableManager {
        private final Map<String, Object> values = new HashMap<String, Object>();

        public Object getVariableValue(String name) {
            return values.get(name);
        }

        public void setVariableValue(String name, Object value) {
            values.put(name, value);
        }
    }

    public VariableManager ensureVariableManager() {
        if (variableManager == null) {
            variableManager = new VariableManager();
        }
        return variableManager;
    }

    public void applyViewCriteria(ViewCriteria criteria) {
    }

    protected void bindParametersForCollection(QueryCollection qc, Object[] params, PreparedStatement stmt) throws SQLException {
    }

    protected ViewRowImpl createNewRowForCollection(Object qc) {
        return null;
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        return null;
    }

    public RowSetIterator createRowSetIterator(String name) {
        return null;
    }

    public Row createRow() {
        return null;
    }

    protected ViewRowSetImpl createViewLinkAccessorRS(AssociationDefImpl assocDef, ViewObjectImpl accessorVO, Row masterRow, Object[] values) {
        return null;
    }

    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
    }

    public void executeQuery() {
    }

    protected RowIterator findByViewCriteriaForViewRowSet(ViewRowSetImpl rowSet, ViewCriteria criteria, int maxNumOfRows,
                                                          int queryMode, Variable[] variables, Object[] values) {
        return null;
    }

    public ApplicationModule getApplicationModule() {
        return applicationModule;
    }

    public AttributeDef[] getAttributeDefs() {
        return new AttributeDef[0];
    }

    public long getCappedQueryHitCount(ViewRowSetImpl rowSet, Row[] rows, long oldCap, long cap) {
        return 0;
    }

    public AttributeHints getCriteriaItemAttributeHints(ViewCriteriaItem item) {
        return item;
    }

    public String getCriteriaItemClause(ViewCriteriaItem item) {
        return null;
    }

    public Row getCurrentRow() {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    public String getFromClause() {
        return null;
    }

    public Object getNamedWhereClauseParam(String name) {
        return ensureVariableManager().getVariableValue(name);
    }

    public String getName() {
        return name;
    }

    public long getQueryHitCount(ViewRowSetImpl rowSet) {
        return 0;
    }

    public String getQuery() {
        return null;
    }

    public int getRowCount() {
        return 0;
    }

    protected Object getUserDataForCollection(Object qc) {
        return null;
    }

    public ViewCriteria getViewCriteria(String name) {
        return null;
    }

    public ViewDefImpl getViewDef() {
        return viewDef;
    }

    protected boolean hasNextForCollection(Object qc) {
        return false;
    }

    public boolean hasNext() {
        return false;
    }

    public void insertRow(Row row) {
    }

    public Row next() {
        return null;
    }

    protected void populateAttributeForRow(ViewRowImpl row, int index, Object value) {
    }

    public void remove() {
    }

    public void setApplyViewCriteriaName(String name) {
    }

    protected void setFetchCompleteForCollection(Object qc, boolean complete) {
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        ensureVariableManager().setVariableValue(name, value);
    }

    public void setQueryMode(int mode) {
    }

    public void setSortBy(String sortBy) {
    }

    protected void setUserDataForCollection(Object qc, Object data) {
    }

    public void setMaxFetchSize(int size) {
    }

    public ViewObject getViewObject() {
        return this;
    }

    public Row createAndInitRow(AttributeList initValues) {
        return null;
    }

    public Row getRow(Key key) {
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
