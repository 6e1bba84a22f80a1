/* Stand-in for the model framework's entity definition: table, attributes, associations, custom properties. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.Key;

public class EntityDefImpl {
    protected List mAttrAccessors = new ArrayList();

    public EntityDefImpl() {
    }

    public EntityDefImpl(int defScope, String name) {
    }

    public EntityDefImpl(int defScope, String name, String sqlName) {
    }

    public EntityDefImpl(String name) {
    }

    public static EntityDefImpl findDefObject(String fullName) {
        return null;
    }

    public EntityImpl findByPKExtended(DBTransaction transaction, Key key, boolean checkDB) {
        return null;
    }

    public EntityImpl findByPrimaryKey(DBTransaction transaction, Key key) {
        return null;
    }

    public AssociationDefImpl[] getAssociationDefImpls() {
        return new AssociationDefImpl[0];
    }

    public AttributeDefImpl getAttributeDefImpl(int index) {
        return null;
    }

    public AttributeDefImpl getAttributeDefImpl(String name) {
        return null;
    }

    public AttributeDef[] getAttributeDefs() {
        return new AttributeDef[0];
    }

    public AttributeDefImpl getChangeIndicatorColumn() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getProperty(String name) {
        return null;
    }

    public String getSource() {
        return null;
    }

    public boolean hasLOBAttrs() {
        return false;
    }

    public boolean isBaseDefFor(EntityDefImpl other) {
        return false;
    }

    public AttributeDef lookupAttributeDef(String name) {
        return null;
    }

    public void resolveDefObject() {
    }
}
