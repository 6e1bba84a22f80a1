/* Stand-in for the model framework's association end: only the members this project calls. */
package oracle.jbo.server;

public interface AssociationEnd {
    AttributeDefImpl[] getAttributeDefImpls();

    String getName();

    EntityDefImpl getOwner();
}
