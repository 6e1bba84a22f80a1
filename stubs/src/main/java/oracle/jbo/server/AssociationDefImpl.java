/* Stand-in for the model framework's association accessor attribute of an entity: its end, the other end and their join attributes. */
package oracle.jbo.server;

public class AssociationDefImpl extends AttributeDefImpl {
    // Filled by the definition reader (same package).
    Association association;
    AssociationEnd end;
    AssociationEnd otherEnd;
    boolean container;

    public AssociationDefImpl() {
    }

    /** The association as a whole; the project reads its name only. */
    public static class Association {
        private final String name;

        public Association(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public AssociationEnd getAssociationEnd() {
        return end;
    }

    public Association getAssociation() {
        return association;
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return end.getAttributeDefImpls();
    }

    public AssociationEnd getOtherAssociationEnd() {
        return otherEnd;
    }

    public AttributeDefImpl[] getOtherAttributeDefImpls() {
        return otherEnd.getAttributeDefImpls();
    }

    public String getOtherEndName() {
        return otherEnd.getName();
    }

    public boolean hasContainer() {
        return container;
    }
}
