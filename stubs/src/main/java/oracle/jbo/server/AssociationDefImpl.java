/* Stand-in for the model framework's association accessor attribute of an entity (or view-link accessor of a view object):
   its end, the other end and their join attributes. */
package oracle.jbo.server;

public class AssociationDefImpl extends AttributeDefImpl {
    // Filled by the definition reader (same package).
    Association association;
    AssociationEnd end;
    AssociationEnd otherEnd;
    boolean container;
    /** Full name of the definition at the other end (entity or view object). */
    String destination;
    String[] sourceAttrs;
    String[] destAttrs;
    /** Whether the accessor gives a row iterator (else one row). */
    boolean many = true;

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

    /** One end of an entity association: the entity definition and its join attributes. */
    static class End implements AssociationEnd {
        private final String name;
        private final EntityDefImpl owner;
        private final AttributeDefImpl[] attrs;

        End(EntityDefImpl owner, String[] attrNames) {
            this.name = owner.getName();
            this.owner = owner;
            this.attrs = new AttributeDefImpl[attrNames.length];
            for (int i = 0; i < attrNames.length; i++) {
                attrs[i] = owner.getAttributeDefImpl(attrNames[i]);
            }
        }

        public AttributeDefImpl[] getAttributeDefImpls() {
            return attrs;
        }

        public String getName() {
            return name;
        }

        public EntityDefImpl getOwner() {
            return owner;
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
