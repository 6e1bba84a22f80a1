/* Stand-in for the model framework's entity row: attribute values, association accessors, state, and the DML posted
   at commit through doDML and the DML-building and binding hooks. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EntityImpl extends RowImpl {
    public static final byte STATUS_INITIALIZED = -1;
    public static final byte STATUS_NEW = 0;
    public static final byte STATUS_UNMODIFIED = 1;
    public static final byte STATUS_MODIFIED = 2;
    public static final byte STATUS_DELETED = 3;
    public static final byte STATUS_DEAD = 4;
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    /** A transient expression that calls a static method with the entity: class name, method name. */
    private static final Pattern STATIC_CALL = Pattern.compile("([\\w.$]+)\\.(\\w+)\\(adf\\.object\\.unwrapObject\\(\\)\\);");

    // Set by EntityDefImpl.newEntity.
    EntityDefImpl def;
    DBTransactionImpl transaction;
    Object[] values;
    byte status = STATUS_INITIALIZED;
    /** The entity this one was created under (an "Association.End" owner in the create list), or null. */
    EntityImpl container;
    private boolean[] changedFlags;
    private boolean posted;
    /** The row sets of the to-many accessors, made on first use. */
    private final Map<Integer, EntityRowSet> accessorRowSets = new HashMap<Integer, EntityRowSet>();

    public EntityImpl() {
    }

    /**
     * Makes the entity new and pending in its transaction, sets the defaults of the transient
     * expressions (initDefaults), then the listed attribute values (names that are no attribute are skipped).
     */
    protected void create(AttributeList attributeList) {
        status = STATUS_NEW;
        def.entities(transaction).add(this);
        transaction.addToPendingList(this);
        initDefaults();
        if (attributeList != null) {
            String[] names = attributeList.getAttributeNames();
            for (int i = 0; i < names.length; i++) {
                int index = getAttributeIndexOf(names[i]);
                if (index >= 0) {
                    setAttributeInternal(index, attributeList.getAttribute(names[i]));
                }
            }
        }
    }

    /**
     * Evaluates only transient expressions of the form {@code <class>.<static method>(adf.object.unwrapObject());}:
     * the public static method taking an Object is called with this entity and the attribute takes its result.
     * Any other expression is left unevaluated (the stand-in has no expression language).
     */
    private void initDefaults() {
        for (int i = 0; i < values.length; i++) {
            AttributeDefImpl attr = def.getAttributeDefImpl(i);
            Matcher m = attr.transientExpression == null ? null : STATIC_CALL.matcher(attr.transientExpression);
            if (m != null && m.matches()) {
                try {
                    Class<?> cls = Class.forName(m.group(1), true, Thread.currentThread().getContextClassLoader());
                    store(i, attr.convertToJava(cls.getMethod(m.group(2), Object.class).invoke(null, this)));
                } catch (ReflectiveOperationException e) {
                    throw new JboException(e);
                }
            }
        }
    }

    /** Runtime: creates a new entity of the definition in the transaction (see create). */
    static EntityImpl createEntity(EntityDefImpl def, DBTransaction transaction, EntityImpl container, AttributeList attributeList) {
        EntityImpl entity = def.newEntity(transaction);
        entity.container = container;
        entity.create(attributeList);
        return entity;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attr = def.getAttributeDefImpl(index);
        if (attr instanceof AssociationDefImpl) {
            return accessor((AssociationDefImpl) attr);
        }
        return values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl attr = def.getAttributeDefImpl(index);
        if (attr instanceof AssociationDefImpl) {
            // A to-one accessor set to an entity takes that entity's join values.
            AssociationDefImpl assoc = (AssociationDefImpl) attr;
            for (int i = 0; i < assoc.sourceAttrs.length; i++) {
                setAttributeInternal(getAttributeIndexOf(assoc.sourceAttrs[i]),
                                     value == null ? null : ((EntityImpl) value).getAttributeInternal(
                                         ((EntityImpl) value).getAttributeIndexOf(assoc.destAttrs[i])));
            }
            return;
        }
        store(index, value);
    }

    /** Sets the value as changed, without the subclasses' setAttributeInternal. */
    public void populateAttributeAsChanged(int index, Object value) {
        if (!(def.getAttributeDefImpl(index) instanceof AssociationDefImpl)) {
            store(index, value);
        }
    }

    private void store(int index, Object value) {
        values[index] = value;
        changed()[index] = true;
        if (status == STATUS_UNMODIFIED || status == STATUS_INITIALIZED) {
            status = status == STATUS_UNMODIFIED ? STATUS_MODIFIED : STATUS_NEW;
            transaction.addToPendingList(this);
        }
    }

    private boolean[] changed() {
        if (changedFlags == null) {
            changedFlags = new boolean[values.length];
        }
        return changedFlags;
    }

    /** The accessor's value: the row set of the entities joined to this one, or the one joined entity. */
    private Object accessor(AssociationDefImpl assoc) {
        if (!assoc.many) {
            Object[] key = new Object[assoc.sourceAttrs.length];
            for (int i = 0; i < key.length; i++) {
                key[i] = values[getAttributeIndexOf(assoc.sourceAttrs[i])];
            }
            return EntityDefImpl.findDefObject(assoc.destination).findByPKExtended(transaction, new Key(key), true);
        }
        EntityRowSet rowSet = accessorRowSets.get(assoc.getIndex());
        if (rowSet == null) {
            rowSet = new EntityRowSet(this, assoc);
            accessorRowSets.put(assoc.getIndex(), rowSet);
        }
        return rowSet;
    }

    AttributeDefImpl attributeDef(int index) {
        return def.getAttributeDefImpl(index);
    }

    public int getAttributeIndexOf(String name) {
        AttributeDefImpl attr = def.getAttributeDefImpl(name);
        return attr == null ? -1 : attr.getIndex();
    }

    /** The entity this one was created under, or null. */
    protected EntityImpl getContainerEntity() {
        return container;
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    public EntityDefImpl getEntityDef() {
        return def;
    }

    protected Object getHistoryContextForAttribute(AttributeDefImpl attrDef) {
        return null;
    }

    public byte getPostState() {
        return status;
    }

    /** The values of the primary-key attributes, in attribute order. */
    public Key getPrimaryKey() {
        List<Object> key = new ArrayList<Object>();
        for (AttributeDefImpl attr : primaryKeyAttributes()) {
            key.add(values[attr.getIndex()]);
        }
        return new Key(key.toArray());
    }

    private List<AttributeDefImpl> primaryKeyAttributes() {
        List<AttributeDefImpl> result = new ArrayList<AttributeDefImpl>();
        for (AttributeDefImpl attr : def.persistentAttributes()) {
            if (attr.isPrimaryKey()) {
                result.add(attr);
            }
        }
        return result;
    }

    public Key getKey() {
        return getPrimaryKey();
    }

    /** Rows are not locked: each root module has its own connection. */
    public void lock() {
    }

    /** Removes the entity: a new one is dropped, a stored one is deleted at the next commit. */
    public void remove() {
        if (status == STATUS_NEW || status == STATUS_INITIALIZED) {
            status = STATUS_DEAD;
            def.entities(transaction).remove(this);
        } else if (status != STATUS_DEAD) {
            status = STATUS_DELETED;
            transaction.addToPendingList(this);
        }
    }

    /** STATUS_NEW (0) makes an initialized entity pending; STATUS_INITIALIZED (-1) keeps a new one from being posted. */
    public void setNewRowState(byte state) {
        if (state == STATUS_NEW && status == STATUS_INITIALIZED) {
            status = STATUS_NEW;
            transaction.addToPendingList(this);
        } else if (state == STATUS_INITIALIZED && status == STATUS_NEW) {
            status = STATUS_INITIALIZED;
        }
    }

    /** Posts the entity's change (INSERT, UPDATE or DELETE) once per commit through prepareForDML and doDML. */
    public void postChanges(TransactionEvent event) {
        if (posted) {
            return;
        }
        int operation = status == STATUS_NEW ? DML_INSERT : status == STATUS_MODIFIED ? DML_UPDATE
            : status == STATUS_DELETED ? DML_DELETE : 0;
        if (operation != 0) {
            prepareForDML(operation, event);
            doDML(operation, event);
        }
        posted = true;
    }

    /**
     * The body is empty here, unlike ADF, where prepareForDML fills history attributes such as
     * created-by or modified-on before the row is posted.
     */
    protected void prepareForDML(int operation, TransactionEvent event) {
    }

    /** Builds the statement (buildDMLStatement), binds it (bindDMLStatement) and runs it. */
    protected void doDML(int operation, TransactionEvent event) {
        // This always passes null return columns and no batch mode, so nothing is refreshed after
        // the DML, unlike ADF, which can read changed columns back with a RETURNING clause and
        // batch statements.
        AttributeDefImpl[] attrs = def.persistentAttributes();
        StringBuffer sql = buildDMLStatement(operation, attrs, null, null, false);
        if (sql == null) {
            return;
        }
        try (PreparedStatement stmt = transaction.createPreparedStatement(sql.toString(), 0)) {
            bindDMLStatement(operation, stmt, attrs, null, null, null, false);
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * The statement on the definition's source: INSERT of the given attributes, UPDATE of those that
     * changed (null when none did), DELETE; UPDATE and DELETE by the primary key.
     */
    protected StringBuffer buildDMLStatement(int operation, AttributeDefImpl[] allAttrs, AttributeDefImpl[] retCols,
                                             AttributeDefImpl[] retKeys, boolean batchMode) {
        List<AttributeDefImpl> columns = dmlColumns(operation, allAttrs);
        StringBuffer sql = new StringBuffer();
        if (operation == DML_INSERT) {
            StringBuilder marks = new StringBuilder();
            sql.append("INSERT INTO ").append(def.getSource()).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(columns.get(i).getColumnName());
                marks.append(i == 0 ? "?" : ", ?");
            }
            return sql.append(") VALUES (").append(marks).append(")");
        }
        if (operation == DML_UPDATE) {
            if (columns.isEmpty()) {
                return null;
            }
            sql.append("UPDATE ").append(def.getSource()).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(columns.get(i).getColumnName()).append(" = ?");
            }
        } else {
            sql.append("DELETE FROM ").append(def.getSource());
        }
        List<AttributeDefImpl> keys = primaryKeyAttributes();
        for (int i = 0; i < keys.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append(keys.get(i).getColumnName()).append(" = ?");
        }
        return sql;
    }

    /** Binds the values of the columns buildDMLStatement chose, then the key; returns the next parameter index. */
    protected int bindDMLStatement(int operation, PreparedStatement stmt, AttributeDefImpl[] allAttrs,
                                   AttributeDefImpl[] retCols, AttributeDefImpl[] retKeys, HashMap retrList,
                                   boolean batchMode) throws SQLException {
        int index = 1;
        for (AttributeDefImpl attr : dmlColumns(operation, allAttrs)) {
            bind(stmt, index++, attr);
        }
        if (operation != DML_INSERT) {
            for (AttributeDefImpl attr : primaryKeyAttributes()) {
                bind(stmt, index++, attr);
            }
        }
        return index;
    }

    private void bind(PreparedStatement stmt, int index, AttributeDefImpl attr) throws SQLException {
        Object value = AttributeDefImpl.toJdbc(values[attr.getIndex()]);
        if (value == null) {
            stmt.setNull(index, attr.getSQLType());
        } else {
            stmt.setObject(index, value);
        }
    }

    private List<AttributeDefImpl> dmlColumns(int operation, AttributeDefImpl[] allAttrs) {
        List<AttributeDefImpl> columns = new ArrayList<AttributeDefImpl>();
        if (operation != DML_DELETE && allAttrs != null) {
            for (AttributeDefImpl attr : allAttrs) {
                if (operation == DML_INSERT || changed()[attr.getIndex()]) {
                    columns.add(attr);
                }
            }
        }
        return columns;
    }

    protected void doRefreshSQL(int operation, ArrayList attrs) {
    }

    /**
     * This writes nothing here and readAttrsFromXML reads nothing and returns false, unlike ADF,
     * where both carry the attribute values as XML.
     */
    protected void appendXMLElementNodes(Document doc, Node parent, int options, long flags, AttributeDefImpl[] attrDefs) {
    }

    protected boolean readAttrsFromXML(Element element, AttributeDefImpl[] attrDefs, int options) {
        return false;
    }

    /** Runtime hook: called by the transaction after it committed the posted changes. */
    void afterCommit(TransactionEvent event) {
        posted = false;
        changedFlags = null;
        if (status == STATUS_DELETED) {
            status = STATUS_DEAD;
            def.entities(transaction).remove(this);
        } else if (status == STATUS_NEW || status == STATUS_MODIFIED) {
            status = STATUS_UNMODIFIED;
        }
    }

    /** Runtime hook: called by the transaction when posting or committing failed: the entity stays pending. */
    void afterFailedPost() {
        posted = false;
    }

    /** Runtime hook: called by the transaction after a rollback: the entity is dropped (queries read the table again). */
    void afterRollback(TransactionEvent event) {
        posted = false;
        status = STATUS_DEAD;
        def.entities(transaction).remove(this);
    }

    /** Runtime: whether the entity is neither removed nor dead. */
    boolean isLive() {
        return status != STATUS_DELETED && status != STATUS_DEAD;
    }
}
