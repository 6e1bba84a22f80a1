/* Stand-in for the model framework's view row: attributes by index; entity-based ones are held by the row's entities,
   view-link accessors give the detail row set. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.Key;

public class ViewRowImpl extends RowImpl {
    // Set by ViewObjectImpl when it makes the row.
    ViewObjectImpl viewObject;
    ViewRowSetImpl rowSet;
    Object[] values;
    EntityImpl[] entities;
    private final Map<Integer, ViewRowSetImpl> accessorRowSets = new HashMap<Integer, ViewRowSetImpl>();

    public ViewRowImpl() {
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attr = attributeDef(index);
        if (attr instanceof AssociationDefImpl) {
            ViewRowSetImpl rowSet = accessorRowSets.get(index);
            if (rowSet == null) {
                rowSet = viewObject.accessorRowSet(this, (AssociationDefImpl) attr);
                accessorRowSets.put(index, rowSet);
            }
            // Each access gives the detail rows from the start, as the model framework does.
            rowSet.reset();
            return rowSet;
        }
        ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl) attr;
        if (viewAttr.entityUsage >= 0) {
            return entities[viewAttr.entityUsage].getAttribute(viewAttr.entityAttributeDef.getIndex());
        }
        return values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        ViewAttributeDefImpl attr = (ViewAttributeDefImpl) attributeDef(index);
        if (attr.entityUsage >= 0) {
            entities[attr.entityUsage].setAttribute(attr.entityAttributeDef.getIndex(), value);
        } else {
            values[index] = value;
        }
    }

    AttributeDefImpl attributeDef(int index) {
        return viewObject.viewDef.attributes[index];
    }

    public int getAttributeIndexOf(String name) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        return attr == null ? -1 : attr.getIndex();
    }

    public String[] getAttributeNames() {
        String[] names = new String[viewObject.viewDef.attributes.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = viewObject.viewDef.attributes[i].getName();
        }
        return names;
    }

    public EntityImpl[] getEntities() {
        return entities.clone();
    }

    /** The entity attribute of the named attribute, or null when it is the row's own. */
    public AttributeDefImpl getEntityAttrForAttribute(String name) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        return attr instanceof ViewAttributeDefImpl ? (AttributeDefImpl) ((ViewAttributeDefImpl) attr).entityAttributeDef : null;
    }

    public EntityImpl getEntityForAttribute(String name) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        return attr instanceof ViewAttributeDefImpl && ((ViewAttributeDefImpl) attr).entityUsage >= 0
            ? entities[((ViewAttributeDefImpl) attr).entityUsage] : null;
    }

    public EntityImpl getEntity(int index) {
        return entities[index];
    }

    /** The key of the first entity, or of the attributes marked PrimaryKey. */
    public Key getKey() {
        if (entities.length > 0) {
            return entities[0].getPrimaryKey();
        }
        List<Object> key = new ArrayList<Object>();
        for (AttributeDefImpl attr : viewObject.viewDef.attributes) {
            if (attr.isPrimaryKey()) {
                key.add(getAttributeInternal(attr.getIndex()));
            }
        }
        return new Key(key.toArray());
    }

    /** Removes the row's entities and the row from its row sets. */
    public void remove() {
        for (EntityImpl entity : entities) {
            entity.remove();
        }
        if (rowSet != null) {
            rowSet.drop(this);
        }
        viewObject.defaultRowSet().drop(this);
    }
}
