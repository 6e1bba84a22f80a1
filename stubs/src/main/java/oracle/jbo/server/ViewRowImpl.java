/* Stand-in for the model framework's view row: attributes by index, entity-based ones held by the row's entities. */
package oracle.jbo.server;

public class ViewRowImpl extends RowImpl {
    public ViewRowImpl() {
    }

    public String[] getAttributeNames() {
        return new String[0];
    }

    public EntityImpl[] getEntities() {
        return new EntityImpl[0];
    }

    public AttributeDefImpl getEntityAttrForAttribute(String name) {
        return null;
    }

    public EntityImpl getEntityForAttribute(String name) {
        return null;
    }

    public EntityImpl getEntity(int index) {
        return null;
    }
}
