/* Stand-in for the model framework's row set of an entity's to-many association accessor: the joined entities of the
   transaction and, for a stored owner, those read from the table. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

/**
 * Builds its row list once, in the constructor. It first takes the live entities of the
 * destination definition that the owner's transaction already holds and whose destination
 * attributes equal the owner's source values. Unless the owner is new or only initialized, it then
 * adds the live entities that a query on the matching destination columns returns. After that,
 * only insertRow changes the list, and next and hasNext skip rows removed meanwhile. Unlike the
 * framework's row sets, setRowValidation does nothing here.
 */
class EntityRowSet implements RowIterator {
    private final EntityImpl owner;
    private final AssociationDefImpl assoc;
    private final EntityDefImpl destDef;
    private final List<EntityImpl> rows = new ArrayList<EntityImpl>();
    private int position = -1;

    EntityRowSet(EntityImpl owner, AssociationDefImpl assoc) {
        this.owner = owner;
        this.assoc = assoc;
        this.destDef = EntityDefImpl.findDefObject(assoc.destination);
        Object[] values = joinValues();
        for (EntityImpl entity : new ArrayList<EntityImpl>(destDef.entities(owner.transaction))) {
            if (entity.isLive() && java.util.Arrays.equals(values, joined(entity))) {
                rows.add(entity);
            }
        }
        if (owner.status != EntityImpl.STATUS_NEW && owner.status != EntityImpl.STATUS_INITIALIZED) {
            StringBuilder where = new StringBuilder();
            for (String attr : assoc.destAttrs) {
                where.append(where.length() == 0 ? "" : " AND ")
                     .append(destDef.getAttributeDefImpl(attr).getColumnName()).append(" = ?");
            }
            for (EntityImpl entity : destDef.query(owner.transaction, where.toString(), values)) {
                if (entity.isLive() && !rows.contains(entity)) {
                    rows.add(entity);
                }
            }
        }
    }

    private Object[] joinValues() {
        Object[] values = new Object[assoc.sourceAttrs.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = owner.values[owner.getAttributeIndexOf(assoc.sourceAttrs[i])];
        }
        return values;
    }

    private Object[] joined(EntityImpl entity) {
        Object[] values = new Object[assoc.destAttrs.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = entity.values[entity.getAttributeIndexOf(assoc.destAttrs[i])];
        }
        return values;
    }

    /** A new entity with the owner's join values; an "Association.End" entry holding an entity makes that entity its container. */
    public Row createAndInitRow(AttributeList initValues) {
        EntityImpl container = null;
        if (initValues != null) {
            for (String name : initValues.getAttributeNames()) {
                if (name.indexOf('.') > 0 && initValues.getAttribute(name) instanceof EntityImpl) {
                    container = (EntityImpl) initValues.getAttribute(name);
                }
            }
        }
        EntityImpl entity = destDef.newEntity(owner.transaction);
        entity.container = container;
        Object[] values = joinValues();
        for (int i = 0; i < values.length; i++) {
            entity.values[entity.getAttributeIndexOf(assoc.destAttrs[i])] = values[i];
        }
        entity.create(initValues);
        return entity;
    }

    public Row createRow() {
        return createAndInitRow(null);
    }

    public Row getRow(Key key) {
        for (EntityImpl entity : rows) {
            if (entity.isLive() && key.equals(entity.getPrimaryKey())) {
                return entity;
            }
        }
        return null;
    }

    /** The next live row after the current one (rows removed meanwhile stay in place and are skipped), or -1. */
    private int nextIndex() {
        for (int i = position + 1; i < rows.size(); i++) {
            if (rows.get(i).isLive()) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasNext() {
        return nextIndex() >= 0;
    }

    public void insertRow(Row row) {
        if (!rows.contains(row)) {
            rows.add((EntityImpl) row);
        }
    }

    public Row next() {
        int index = nextIndex();
        if (index < 0) {
            return null;
        }
        position = index;
        return rows.get(index);
    }

    /** Removes the row last returned by next. */
    public void removeCurrentRow() {
        if (position >= 0) {
            rows.get(position).remove();
        }
    }

    public void reset() {
        position = -1;
    }

    public void setRowValidation(boolean validate) {
    }
}
