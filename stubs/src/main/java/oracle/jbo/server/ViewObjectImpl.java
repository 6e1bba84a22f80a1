/* Stand-in for the model framework's view object: runs its definition's query, with its bind variables, view criteria
   and sort, through the protected hooks the project overrides; its rows are its default row set's. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Variable;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewObject;

/**
 * The query is {@code SELECT * FROM (<SQLQuery>) QRSLT WHERE <criteria> ORDER BY <sort>}: criteria
 * fragments and sort columns name the query's column labels. Bind variables are written
 * {@code :name} and take the values set by setNamedWhereClauseParam or the variable manager
 * (the same values; a name the definition does not declare as a Variable throws JboException);
 * an unset variable binds null.
 */
public class ViewObjectImpl implements ViewObject, RowSet, RowSetIterator {
    // Set by ViewDefImpl.createViewObjectInstance.
    String name;
    ViewDefImpl viewDef;
    ApplicationModuleImpl applicationModule;
    private VariableManager variableManager;
    private final List<ViewCriteria> appliedCriteria = new ArrayList<ViewCriteria>();
    private final Map<String, ViewCriteria> criteria = new HashMap<String, ViewCriteria>();
    private final Map<String, ViewObjectImpl> accessorViewObjects = new HashMap<String, ViewObjectImpl>();
    private ViewRowSetImpl defaultRowSet;
    private String sortBy;
    private int maxFetchSize = -1;

    public ViewObjectImpl() {
    }

    public ViewObjectImpl(String name, ViewDefImpl viewDef) {
        this.name = name;
        this.viewDef = viewDef;
    }

    /** The bind variables of the view object by name; only those its definition declares can be set. */
    public static class VariableManager {
        private final Map<String, Object> values = new HashMap<String, Object>();
        private final ViewDefImpl viewDef;

        VariableManager(ViewDefImpl viewDef) {
            this.viewDef = viewDef;
        }

        public Object getVariableValue(String name) {
            return values.get(name);
        }

        public void setVariableValue(String name, Object value) {
            if (!viewDef.variables.containsKey(name)) {
                throw new JboException("Bind variable " + name + " is not declared in " + viewDef.getFullName());
            }
            values.put(name, value);
        }
    }

    public VariableManager ensureVariableManager() {
        if (variableManager == null) {
            variableManager = new VariableManager(viewDef);
        }
        return variableManager;
    }

    public Object getNamedWhereClauseParam(String name) {
        return ensureVariableManager().getVariableValue(name);
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        ensureVariableManager().setVariableValue(name, value);
    }

    // ---- criteria, sort, mode

    /** The named criteria of the definition (one object per name), or null. */
    public ViewCriteria getViewCriteria(String name) {
        if (!criteria.containsKey(name)) {
            criteria.put(name, viewDef.createViewCriteria(this, name));
        }
        return criteria.get(name);
    }

    /** Applies the named criteria alone (null: none) to the next queries. */
    public void setApplyViewCriteriaName(String name) {
        applyViewCriteria(name == null ? null : getViewCriteria(name));
    }

    /** Applies the criteria alone (null: none) to the next queries. */
    public void applyViewCriteria(ViewCriteria criteria) {
        appliedCriteria.clear();
        if (criteria != null) {
            appliedCriteria.add(criteria);
        }
    }

    /**
     * The SQL of one criteria item: the attribute's column compared by the item's operator with
     * its bind variable; both upper-cased when the criteria compares upper-cased columns.
     */
    public String getCriteriaItemClause(ViewCriteriaItem item) {
        String column = ((AttributeDefImpl) item.getAttributeDef()).getColumnName();
        String value = ":" + item.getBindVariableName();
        if (item.getViewCriteria().isUpperColumns()) {
            return "UPPER(" + column + ") " + item.getOperator() + " UPPER(" + value + ")";
        }
        return column + " " + item.getOperator() + " " + value;
    }

    public AttributeHints getCriteriaItemAttributeHints(ViewCriteriaItem item) {
        return item;
    }

    /** A row set of the rows that match the criteria as well (the view object's own rows stay). */
    protected RowIterator findByViewCriteriaForViewRowSet(ViewRowSetImpl rowSet, ViewCriteria criteria, int maxNumOfRows,
                                                          int queryMode, Variable[] variables, Object[] values) {
        ViewRowSetImpl result = new ViewRowSetImpl(this);
        result.criteria = criteria;
        result.executeQuery();
        return result;
    }

    /** Runtime: the rows that match the criteria as well, through findByViewCriteriaForViewRowSet. */
    public RowIterator findByViewCriteria(ViewCriteria criteria, int maxNumOfRows, int queryMode) {
        // maxNumOfRows and queryMode are not used by this stub, so every matching row comes from
        // the database; the framework fetches at most maxNumOfRows (-1: all) and can match rows in
        // memory for the in-memory query modes.
        return findByViewCriteriaForViewRowSet(null, criteria, maxNumOfRows, queryMode, null, null);
    }

    /** Attribute names with an optional asc/desc, comma-separated, e.g. "Type asc"; null: the definition's OrderBy. */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /** Kept for the caller; every query reads the database. */
    public void setQueryMode(int mode) {
    }

    /** The most rows a query fetches; -1: all. */
    public void setMaxFetchSize(int size) {
        this.maxFetchSize = size;
    }

    // ---- the query

    /** The query text with the applied criteria and sort, bind variables as :name. */
    public String getQuery() {
        return viewDef.query == null ? null : buildQuery(defaultRowSet(), new HashMap<String, Object>());
    }

    /** The query of the definition. */
    public String getFromClause() {
        return viewDef.query;
    }

    private String buildQuery(ViewRowSetImpl rowSet, Map<String, Object> itemBinds) {
        List<String> where = new ArrayList<String>();
        List<ViewCriteria> all = new ArrayList<ViewCriteria>(appliedCriteria);
        if (rowSet.criteria != null) {
            all.add(rowSet.criteria);
        }
        for (ViewCriteria vc : all) {
            if (vc.getWhereClause() != null && !vc.getWhereClause().isEmpty()) {
                where.add("(" + vc.getWhereClause() + ")");
            }
            for (ViewCriteriaItem item : vc.getItems()) {
                String clause = getCriteriaItemClause(item);
                if (clause != null) {
                    where.add("(" + clause + ")");
                    Object value = ((oracle.jbo.ViewCriteriaItemValue) item.getValues().get(0)).getValue();
                    // A value that names a bind variable (":name") takes that variable's value.
                    if (!(":" + item.getBindVariableName()).equals(value)) {
                        itemBinds.put(item.getBindVariableName(), value);
                    }
                }
            }
        }
        for (int i = 0; rowSet.filterAttrs != null && i < rowSet.filterAttrs.length; i++) {
            where.add(findAttributeDef(rowSet.filterAttrs[i]).getColumnName() + " = :vlDetail" + i);
            itemBinds.put("vlDetail" + i, rowSet.filterValues[i]);
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM (").append(viewDef.query).append(") QRSLT");
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", where));
        }
        String order = sortBy != null ? sortColumns(sortBy) : viewDef.orderBy;
        if (order != null && !order.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(order);
        }
        return sql.toString();
    }

    private String sortColumns(String sort) {
        StringBuilder order = new StringBuilder();
        for (String part : sort.trim().split("\\s*,\\s*")) {
            String[] words = part.split("\\s+", 2);
            AttributeDefImpl attr = findAttributeDef(words[0]);
            order.append(order.length() == 0 ? "" : ", ").append(attr != null ? attr.getColumnName() : words[0])
                 .append(words.length > 1 ? " " + words[1] : "");
        }
        return order.toString();
    }

    /**
     * Replaces each :name outside quotes with ? and adds its value (an item's, else the variable's)
     * to params.
     */
    private String jdbcSql(String sql, Map<String, Object> itemBinds, List<Object> params) {
        StringBuilder out = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (c == ':' && !quoted && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1))) {
                int end = i + 1;
                while (end < sql.length() && Character.isJavaIdentifierPart(sql.charAt(end))) {
                    end++;
                }
                String bind = sql.substring(i + 1, end);
                params.add(itemBinds.containsKey(bind) ? itemBinds.get(bind) : ensureVariableManager().getVariableValue(bind));
                out.append('?');
                i = end - 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Runtime: runs the row set's query through the hooks; returns its rows. */
    List<ViewRowImpl> query(ViewRowSetImpl rowSet) {
        QueryCollection qc = new QueryCollection();
        List<Object> params = new ArrayList<Object>();
        if (viewDef.query != null) {
            Map<String, Object> itemBinds = new HashMap<String, Object>();
            qc.sql = jdbcSql(buildQuery(rowSet, itemBinds), itemBinds, params);
        }
        List<ViewRowImpl> rows = new ArrayList<ViewRowImpl>();
        try {
            executeQueryForCollection(qc, params.toArray(), params.size());
            while ((maxFetchSize < 0 || rows.size() < maxFetchSize) && hasNextForCollection(qc)) {
                ViewRowImpl row = createRowFromResultSet(qc, qc.resultSet);
                row.rowSet = rowSet;
                rows.add(row);
            }
        } finally {
            qc.close();
        }
        return rows;
    }

    /** Prepares the collection's query, binds it (bindParametersForCollection) and runs it; no query: no rows. */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        QueryCollection collection = (QueryCollection) qc;
        if (collection.sql == null) {
            return;
        }
        collection.statement = getDBTransactionImpl().createPreparedStatement(collection.sql, 0);
        try {
            bindParametersForCollection(collection, params, collection.statement);
            collection.resultSet = collection.statement.executeQuery();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Binds the values in order of their :name in the query. */
    protected void bindParametersForCollection(QueryCollection qc, Object[] params, PreparedStatement stmt) throws SQLException {
        for (int i = 0; params != null && i < params.length; i++) {
            stmt.setObject(i + 1, AttributeDefImpl.toJdbc(params[i]));
        }
    }

    /** Moves to the next result row; false (and the fetch complete) at the end. */
    protected boolean hasNextForCollection(Object qc) {
        QueryCollection collection = (QueryCollection) qc;
        try {
            if (collection.resultSet == null || !collection.resultSet.next()) {
                setFetchCompleteForCollection(qc, true);
                return false;
            }
            return true;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * A row from the current result row: each attribute with a Column reads that column label;
     * entity-based values go to the transaction's entity of their key (a new one when absent).
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        ViewRowImpl row = createNewRowForCollection(qc);
        Object[][] entityValues = new Object[viewDef.entityUsages.length][];
        boolean[][] selected = new boolean[viewDef.entityUsages.length][];
        for (int u = 0; u < entityValues.length; u++) {
            entityValues[u] = new Object[viewDef.entityUsages[u].getAttributeDefs().length];
            selected[u] = new boolean[entityValues[u].length];
        }
        try {
            for (AttributeDefImpl attr : viewDef.attributes) {
                if (attr instanceof ViewAttributeDefImpl && attr.getColumnName() != null) {
                    ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl) attr;
                    Object value = attr.convertToJava(resultSet.getObject(attr.getColumnName()));
                    if (viewAttr.entityUsage >= 0) {
                        entityValues[viewAttr.entityUsage][viewAttr.entityAttributeDef.getIndex()] =
                            ((AttributeDefImpl) viewAttr.entityAttributeDef).convertToJava(value);
                        selected[viewAttr.entityUsage][viewAttr.entityAttributeDef.getIndex()] = true;
                    } else {
                        row.values[attr.getIndex()] = value;
                    }
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (int u = 0; u < entityValues.length; u++) {
            row.entities[u] = viewDef.entityUsages[u].fetched(getDBTransactionImpl(), entityValues[u], selected[u]);
        }
        return row;
    }

    /** An empty row of the definition's RowClass. */
    protected ViewRowImpl createNewRowForCollection(Object qc) {
        ViewRowImpl row = (ViewRowImpl) DefinitionReader.newInstance(viewDef.rowClass, ViewRowImpl.class);
        row.viewObject = this;
        row.values = new Object[viewDef.attributes.length];
        row.entities = new EntityImpl[viewDef.entityUsages.length];
        return row;
    }

    /** Sets a value of a row being filled, without changing any entity. */
    protected void populateAttributeForRow(ViewRowImpl row, int index, Object value) {
        ViewAttributeDefImpl attr = (ViewAttributeDefImpl) viewDef.attributes[index];
        if (attr.entityUsage >= 0) {
            row.entities[attr.entityUsage].values[attr.entityAttributeDef.getIndex()] = value;
        } else {
            row.values[index] = value;
        }
    }

    protected Object getUserDataForCollection(Object qc) {
        return ((QueryCollection) qc).userData;
    }

    protected void setUserDataForCollection(Object qc, Object data) {
        ((QueryCollection) qc).userData = data;
    }

    /** Kept for the caller; a query fetches until its result set ends. */
    protected void setFetchCompleteForCollection(Object qc, boolean complete) {
    }

    /** The number of rows of the row set's query (null: the view object's), counted by the database. */
    public long getQueryHitCount(ViewRowSetImpl rowSet) {
        Map<String, Object> itemBinds = new HashMap<String, Object>();
        List<Object> params = new ArrayList<Object>();
        String sql = jdbcSql(buildQuery(rowSet != null ? rowSet : defaultRowSet(), itemBinds), itemBinds, params);
        try (PreparedStatement ps = getDBTransactionImpl().createPreparedStatement("SELECT COUNT(*) FROM (" + sql + ")", 1)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, AttributeDefImpl.toJdbc(params.get(i)));
            }
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getLong(1);
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** The hit count, at most cap (cap below 0: no cap). */
    public long getCappedQueryHitCount(ViewRowSetImpl rowSet, Row[] rows, long oldCap, long cap) {
        long count = getQueryHitCount(rowSet);
        return cap >= 0 && count > cap ? cap : count;
    }

    // ---- rows (the default row set)

    ViewRowSetImpl defaultRowSet() {
        if (defaultRowSet == null) {
            defaultRowSet = new ViewRowSetImpl(this);
        }
        return defaultRowSet;
    }

    /** Runs the query again: the rows are the result, the iterator stands before the first. */
    public void executeQuery() {
        defaultRowSet().executeQuery();
    }

    public boolean hasNext() {
        return defaultRowSet().hasNext();
    }

    public Row next() {
        return defaultRowSet().next();
    }

    /** Runtime: the first row, made current. */
    public Row first() {
        return defaultRowSet().first();
    }

    public void reset() {
        defaultRowSet().reset();
    }

    public Row getCurrentRow() {
        return defaultRowSet().getCurrentRow();
    }

    /** The number of rows (the query runs first if it has not). */
    public int getRowCount() {
        return defaultRowSet().getRowCount();
    }

    public Row getRow(Key key) {
        return defaultRowSet().getRow(key);
    }

    public Row createRow() {
        return defaultRowSet().createRow();
    }

    public Row createAndInitRow(AttributeList initValues) {
        return defaultRowSet().createAndInitRow(initValues);
    }

    public void insertRow(Row row) {
        defaultRowSet().insertRow(row);
    }

    public void removeCurrentRow() {
        defaultRowSet().removeCurrentRow();
    }

    /**
     * Empty in this stub, so the flag changes nothing; in the framework it decides whether a row
     * is validated when the iterator moves off it.
     */
    public void setRowValidation(boolean validate) {
    }

    /** A second iterator over the view object's rows. */
    public RowSetIterator createRowSetIterator(String name) {
        // The name is ignored and the iterator is not registered, unlike the framework, where an
        // iterator made with a name can be found again by findRowSetIterator.
        return defaultRowSet().iterator();
    }

    public void closeRowSetIterator() {
    }

    public RowSet getRowSet() {
        return this;
    }

    public ViewObject getViewObject() {
        return this;
    }

    /**
     * Runtime: a new row; for each entity usage a new entity is created (create) with the listed
     * values of its attributes; the row's own attributes take theirs.
     */
    ViewRowImpl newRow(AttributeList initValues) {
        ViewRowImpl row = createNewRowForCollection(null);
        for (int u = 0; u < viewDef.entityUsages.length; u++) {
            AttributeListImpl entityValues = null;
            if (initValues != null) {
                entityValues = new AttributeListImpl();
                for (String attrName : initValues.getAttributeNames()) {
                    AttributeDefImpl attr = findAttributeDef(attrName);
                    if (attr == null) {
                        entityValues.setAttribute(attrName, initValues.getAttribute(attrName));
                    } else if (attr instanceof ViewAttributeDefImpl && ((ViewAttributeDefImpl) attr).entityUsage == u) {
                        entityValues.setAttribute(((ViewAttributeDefImpl) attr).entityAttributeDef.getName(),
                                                  initValues.getAttribute(attrName));
                    }
                }
            }
            row.entities[u] = EntityImpl.createEntity(viewDef.entityUsages[u], getDBTransactionImpl(), null, entityValues);
        }
        for (int i = 0; initValues != null && i < initValues.getAttributeNames().length; i++) {
            AttributeDefImpl attr = findAttributeDef(initValues.getAttributeNames()[i]);
            if (attr instanceof ViewAttributeDefImpl && ((ViewAttributeDefImpl) attr).entityUsage < 0) {
                row.values[attr.getIndex()] = initValues.getAttributeValues()[i];
            }
        }
        return row;
    }

    /** Runtime: the detail row set of a view-link accessor for a master row (createViewLinkAccessorRS). */
    ViewRowSetImpl accessorRowSet(ViewRowImpl master, AssociationDefImpl accessor) {
        ViewObjectImpl detail = accessorViewObjects.get(accessor.getName());
        if (detail == null) {
            detail = ViewDefImpl.createViewObjectInstance(accessor.destination, name + "_" + accessor.getName(), applicationModule);
            accessorViewObjects.put(accessor.getName(), detail);
        }
        Object[] values = new Object[accessor.sourceAttrs.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = master.getAttributeInternal(findAttributeDef(accessor.sourceAttrs[i]).getIndex());
        }
        return createViewLinkAccessorRS(accessor, detail, master, values);
    }

    /** The row set of the accessor view object's rows whose destination attributes equal the values. */
    protected ViewRowSetImpl createViewLinkAccessorRS(AssociationDefImpl assocDef, ViewObjectImpl accessorVO, Row masterRow, Object[] values) {
        ViewRowSetImpl rowSet = new ViewRowSetImpl(accessorVO);
        rowSet.filterAttrs = assocDef.destAttrs;
        rowSet.filterValues = values;
        return rowSet;
    }

    // ---- definition and owner

    public ApplicationModule getApplicationModule() {
        return applicationModule;
    }

    private DBTransactionImpl getDBTransactionImpl() {
        return (DBTransactionImpl) applicationModule.getDBTransaction();
    }

    /** The attribute definitions (AttributeDefImpl), view-link accessors included. */
    public AttributeDef[] getAttributeDefs() {
        return viewDef.attributes.clone();
    }

    /** Runtime: the named attribute's definition, or null. */
    public AttributeDefImpl findAttributeDef(String attrName) {
        for (AttributeDefImpl attr : viewDef.attributes) {
            if (attr.getName().equals(attrName)) {
                return attr;
            }
        }
        return null;
    }

    public String getDefFullName() {
        return viewDef.fullName;
    }

    public String getName() {
        return name;
    }

    public ViewDefImpl getViewDef() {
        return viewDef;
    }

    /** Removes the instance from its application module. */
    public void remove() {
        applicationModule.viewObjects.remove(name);
    }
}
