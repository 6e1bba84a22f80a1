/* Stand-in for the model framework's view attribute definition: its entity attribute, if any. */
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    // Filled by the definition reader (same package).
    EntityDefImpl entityDef;
    AttributeDef entityAttributeDef;

    public ViewAttributeDefImpl() {
    }

    public AttributeDef getEntityAttributeDef() {
        return entityAttributeDef;
    }

    public EntityDefImpl getEntityDef() {
        return entityDef;
    }
}
