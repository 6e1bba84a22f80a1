/* Stand-in for the model framework's view attribute definition: its entity usage and entity attribute, if any. */
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    // Filled by the definition reader (same package).
    EntityDefImpl entityDef;
    AttributeDef entityAttributeDef;
    /** Index of the entity usage, or -1 when the attribute is the row's own. */
    int entityUsage = -1;

    public ViewAttributeDefImpl() {
    }

    public AttributeDef getEntityAttributeDef() {
        return entityAttributeDef;
    }

    public EntityDefImpl getEntityDef() {
        return entityDef;
    }
}
