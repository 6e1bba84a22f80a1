/* Stand-in for the model framework's entity definition: table, attributes, associations, custom properties, and the
   entities of each transaction (its entity cache). */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.NullValue;

import org.w3c.dom.Element;

/**
 * Read from {@code <Entity Name ComponentClass DefClass Table>} with {@code <Attribute>} and
 * {@code <Association>} children (their document order gives the attribute indexes) and
 * {@code <Property Name Value>} children (custom properties).
 */
public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFS = new HashMap<String, EntityDefImpl>();

    protected List mAttrAccessors = new ArrayList();

    private String name;
    private String source;
    private String componentClass;
    private AttributeDefImpl[] attributes = new AttributeDefImpl[0];
    private final Map<String, Object> properties = new HashMap<String, Object>();
    /** The live entities of each transaction. */
    private final Map<DBTransaction, List<EntityImpl>> cache = new WeakHashMap<DBTransaction, List<EntityImpl>>();

    public EntityDefImpl() {
    }

    /**
     * This constructor and the next two ignore their arguments in this stub, unlike the framework,
     * which keeps the given name; here a definition is named only by findDefObject.
     */
    public EntityDefImpl(int defScope, String name) {
    }

    public EntityDefImpl(int defScope, String name, String sqlName) {
    }

    public EntityDefImpl(String name) {
    }

    /** The definition of the full name, read once from its XML (DefClass, default EntityDefImpl). */
    public static synchronized EntityDefImpl findDefObject(String fullName) {
        EntityDefImpl def = DEFS.get(fullName);
        if (def != null) {
            return def;
        }
        Element e = DefinitionReader.load(fullName);
        def = (EntityDefImpl) DefinitionReader.newInstance(DefinitionReader.attr(e, "DefClass"), EntityDefImpl.class);
        def.name = e.getAttribute("Name");
        def.source = DefinitionReader.attr(e, "Table");
        def.componentClass = DefinitionReader.attr(e, "ComponentClass");
        DefinitionReader.readProperties(e, def.properties);
        DEFS.put(fullName, def);
        List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();
        List<Element> assocElements = new ArrayList<Element>();
        for (Element a : DefinitionReader.children(e, null)) {
            if ("Attribute".equals(a.getNodeName()) || "Association".equals(a.getNodeName())) {
                AttributeDefImpl attr = "Association".equals(a.getNodeName()) ? new AssociationDefImpl() : new AttributeDefImpl();
                DefinitionReader.readAttribute(a, attr, attrs.size(), def);
                if (attr instanceof AssociationDefImpl) {
                    attr.name = a.getAttribute("Accessor");
                    attr.javaType = Object.class;
                    attr.sqlType = java.sql.Types.JAVA_OBJECT;
                    assocElements.add(a);
                }
                attrs.add(attr);
            }
        }
        def.attributes = attrs.toArray(new AttributeDefImpl[0]);
        def.mAttrAccessors.addAll(attrs);
        // The other ends are read after this definition is known, so two entities may name each other.
        for (Element a : assocElements) {
            AssociationDefImpl assoc = (AssociationDefImpl) def.getAttributeDefImpl(a.getAttribute("Accessor"));
            assoc.association = new AssociationDefImpl.Association(a.getAttribute("Name"));
            assoc.destination = a.getAttribute("Entity");
            assoc.sourceAttrs = DefinitionReader.list(a, "SourceAttrs");
            assoc.destAttrs = DefinitionReader.list(a, "DestAttrs");
            assoc.many = !"One".equals(DefinitionReader.attr(a, "Cardinality"));
            assoc.container = "true".equals(DefinitionReader.attr(a, "Container"));
            assoc.end = new AssociationDefImpl.End(def, assoc.sourceAttrs);
            assoc.otherEnd = new AssociationDefImpl.End(findDefObject(assoc.destination), assoc.destAttrs);
        }
        def.resolveDefObject();
        return def;
    }

    /** The entity of the key: from the transaction's entities, else (checkDB) read from the table; null when absent. */
    public EntityImpl findByPKExtended(DBTransaction transaction, Key key, boolean checkDB) {
        for (int i = 0; i < key.getAttributeCount(); i++) {
            if (key.getAttribute(i) == null || key.getAttribute(i) instanceof NullValue) {
                return null;
            }
        }
        for (EntityImpl entity : entities(transaction)) {
            if (key.equals(entity.getPrimaryKey())) {
                return entity;
            }
        }
        if (!checkDB) {
            return null;
        }
        StringBuilder where = new StringBuilder();
        for (AttributeDefImpl attr : attributes) {
            if (attr.isPrimaryKey()) {
                where.append(where.length() == 0 ? "" : " AND ").append(attr.getColumnName()).append(" = ?");
            }
        }
        List<EntityImpl> found = query(transaction, where.toString(), key.getKeyValues());
        return found.isEmpty() ? null : found.get(0);
    }

    public EntityImpl findByPrimaryKey(DBTransaction transaction, Key key) {
        return findByPKExtended(transaction, key, true);
    }

    /**
     * Runtime: the entities of this definition read with the SQL condition (columns of the table,
     * ? for the values); rows already in the transaction keep their entity.
     */
    List<EntityImpl> query(DBTransaction transaction, String where, Object[] values) {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (AttributeDefImpl attr : persistentAttributes()) {
            sql.append(sql.length() == 7 ? "" : ", ").append(attr.getColumnName());
        }
        sql.append(" FROM ").append(source).append(" WHERE ").append(where);
        List<EntityImpl> result = new ArrayList<EntityImpl>();
        try (PreparedStatement ps = transaction.createPreparedStatement(sql.toString(), 0)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, AttributeDefImpl.toJdbc(values[i]));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object[] row = new Object[attributes.length];
                    for (AttributeDefImpl attr : persistentAttributes()) {
                        row[attr.getIndex()] = attr.convertToJava(rs.getObject(attr.getColumnName()));
                    }
                    result.add(fetched(transaction, row, null));
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        return result;
    }

    /**
     * Runtime: the entity of a fetched row: the transaction's entity of its key (an unmodified one
     * takes the selected values, null: all), else a new unmodified one.
     */
    EntityImpl fetched(DBTransaction transaction, Object[] values, boolean[] selected) {
        List<Object> key = new ArrayList<Object>();
        for (AttributeDefImpl attr : attributes) {
            if (attr.isPrimaryKey()) {
                key.add(values[attr.getIndex()]);
            }
        }
        EntityImpl entity = findByPKExtended(transaction, new Key(key.toArray()), false);
        if (entity == null) {
            entity = newEntity(transaction);
            entity.values = values;
            entity.status = EntityImpl.STATUS_UNMODIFIED;
            entities(transaction).add(entity);
        } else if (entity.status == EntityImpl.STATUS_UNMODIFIED) {
            for (int i = 0; i < values.length; i++) {
                if (selected == null || selected[i]) {
                    entity.values[i] = values[i];
                }
            }
        }
        return entity;
    }

    /** Runtime: a new instance of the entity class, not yet created (see EntityImpl.create). */
    EntityImpl newEntity(DBTransaction transaction) {
        EntityImpl entity = (EntityImpl) DefinitionReader.newInstance(componentClass, EntityImpl.class);
        entity.def = this;
        entity.transaction = (DBTransactionImpl) transaction;
        entity.values = new Object[attributes.length];
        return entity;
    }

    /** Runtime: the live entities of the transaction. */
    List<EntityImpl> entities(DBTransaction transaction) {
        synchronized (cache) {
            return cache.computeIfAbsent(transaction, t -> new ArrayList<EntityImpl>());
        }
    }

    /** Runtime: the attributes stored in a column, in index order. */
    AttributeDefImpl[] persistentAttributes() {
        List<AttributeDefImpl> result = new ArrayList<AttributeDefImpl>();
        for (AttributeDefImpl attr : attributes) {
            if (attr.getColumnName() != null && !(attr instanceof AssociationDefImpl)) {
                result.add(attr);
            }
        }
        return result.toArray(new AttributeDefImpl[0]);
    }

    public AssociationDefImpl[] getAssociationDefImpls() {
        List<AssociationDefImpl> result = new ArrayList<AssociationDefImpl>();
        for (AttributeDefImpl attr : attributes) {
            if (attr instanceof AssociationDefImpl) {
                result.add((AssociationDefImpl) attr);
            }
        }
        return result.toArray(new AssociationDefImpl[0]);
    }

    public AttributeDefImpl getAttributeDefImpl(int index) {
        return index >= 0 && index < attributes.length ? attributes[index] : null;
    }

    public AttributeDefImpl getAttributeDefImpl(String attrName) {
        for (AttributeDefImpl attr : attributes) {
            if (attr.getName().equals(attrName)) {
                return attr;
            }
        }
        return null;
    }

    /** The attributes (an AttributeDefImpl[]), accessors included. */
    public AttributeDef[] getAttributeDefs() {
        return attributes.clone();
    }

    public AttributeDefImpl getChangeIndicatorColumn() {
        // Always null in this stub, even for an entity with a change-indicator attribute, for
        // which the framework returns that attribute.
        return null;
    }

    public String getName() {
        return name;
    }

    public Object getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    /** The table (or view) the entity is read from and written to. */
    public String getSource() {
        return source;
    }

    public boolean hasLOBAttrs() {
        for (AttributeDefImpl attr : attributes) {
            if (attr.getSQLType() == java.sql.Types.CLOB || attr.getSQLType() == java.sql.Types.BLOB) {
                return true;
            }
        }
        return false;
    }

    public boolean isBaseDefFor(EntityDefImpl other) {
        // Only identity counts in this stub; the framework also answers true when the other
        // definition extends this one.
        return this == other;
    }

    public AttributeDef lookupAttributeDef(String attrName) {
        return getAttributeDefImpl(attrName);
    }

    public void resolveDefObject() {
    }
}
