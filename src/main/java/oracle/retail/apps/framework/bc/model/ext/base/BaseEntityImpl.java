package oracle.retail.apps.framework.bc.model.ext.base;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.NullValue;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;
import oracle.retail.apps.framework.bc.model.util.TemporaryKeyFactory;

/**
 * Implementation Entity Object for the Framework domain model.
 * This is the superclass of all business components shared by
 * the Framework. BaseEntityImpl directly inherits from
 * oracle.jbo.server.EntityImpl and extends these capabilities to support the requirements of the framework.
 * <p>
 * Entity objects provide an object representation of relational objects in a database. The entity object represents
 * a typed widget, but does not contain the data itself. The data is stored in an EntityCache and an EntityState transient
 * object handles the communication between the EO business component and the EntityCache.
 *
 */
public abstract class BaseEntityImpl extends EntityImpl {
    /**
     * A place holder for the temporary key factory to define a unique key when this entity is being
     * used as a temporary child of another entity.
     */
    protected TemporaryKeyFactory mTempKeyFactory = null;

    /**
     * Constructs a new BaseEntityImpl.
     */
    public BaseEntityImpl() {
        super();
    }

    /**
     * Returns a temporary key from this entity's TemporaryKeyFactory,
     * creating the factory on first use.
     */
    public AttributeList getTemporaryKey() {
        // Made on first use and then reused for this entity instance.
        if (mTempKeyFactory == null) {
            mTempKeyFactory = new TemporaryKeyFactory(getDBTransaction(), getEntityDef());
        }
        return mTempKeyFactory.getTemporaryKey();
    }

    /**
     * Returns the EntityDefImpl objects of the EntityImpl instance that contains EntityDefImpl.
     *
     * @return An EntityDefImpl object of mDef.
     * @see oracle.jbo.server.EntityImpl#getEntityDef
     */
    @Override
    public EntityDefImpl getEntityDef() {
        return super.getEntityDef();
    }

    /**
     * Determines if the parent entity of the entity instance exists and is a RetailEntityImpl
     * entity.
     *
     * @return The reference to the EntityImpl object owning the current instance.
     * @see oracle.jbo.server.EntityImpl#getContainerEntity
     */
    @Override
    protected EntityImpl getContainerEntity() {
        // A container that is not a RetailEntityImpl is reported as no container at all.
        EntityImpl p = super.getContainerEntity();
        if (p instanceof RetailEntityImpl) {
            return p;
        }
        return null;
    }

    /**
     * Retrieves the JBO AttributeDef definition for the named attribute.
     *
     * @param attributeName The named attribute for which to obtain a JBO Attribute Definition.
     */
    public AttributeDef getAttributeDef(String attributeName) {
        // Returns null for an unknown name or when the index lookup throws, so callers get null
        // instead of an error.
        AttributeDef attrDef = null;
        try {
            int attrIndex = this.getAttributeIndexOf(attributeName);
            if (attrIndex >= 0) {
                return getEntityDef().getAttributeDefImpl(attrIndex);
            } else {
                attrDef = null;
            }
        } catch (Exception e) {
            attrDef = null;
        }
        return attrDef;

    }

    /**
     * Retrieves the local parent (container) entity of the entity instance assuming the
     * container is an EntityImpl.
     *
     * @return The reference to the EntityImpl object owning the currrent instance.
     */
    protected EntityImpl getLocalContainerEntity() {
        Object container = null;
        AssociationDefImpl[] ads = getEntityDef().getAssociationDefImpls();
        if (ads != null) {
            for (int i = 0; i < ads.length; i++) {
                if (ads[i].hasContainer()) {
                    // Once a container is found the loop returns at once, so only the first
                    // association that resolves to an entity counts.
                    if (container == null || !(container instanceof EntityImpl)) {
                        container = getLocalAssociationContainer(ads[i]);
                    }
                    if (container instanceof EntityImpl) {
                        return (EntityImpl)container;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Retrieves the parent (container) as determined by the AssociationDefImpl
     * @param ad the DefImpl object the defines the container (parent) of this entity
     */
    protected Object getLocalAssociationContainer(AssociationDefImpl ad) {
        // The other end's owner is the possible parent; its primary key is built from this
        // entity's foreign key values.
        AssociationEnd assocEnd = ad.getOtherAssociationEnd();
        if (assocEnd != null) {
            EntityDefImpl eDef = assocEnd.getOwner();
            AttributeDefImpl[] attrs = ad.getOtherAttributeDefImpls();
            AttributeDefImpl[] fAttrs = ad.getAttributeDefImpls();
            AttributeDef[] attrDefs = eDef.getAttributeDefs();
            // Primary key attributes are gathered in the parent definition's attribute order,
            // which sets the order of the key values.
            List<AttributeDef> pkDefs = new ArrayList<AttributeDef>(5);

            //consider all the PK attributes for this entity
            for (int i = 0; i < attrDefs.length; i++) {
                if (attrDefs[i].isPrimaryKey()) {
                    pkDefs.add(attrDefs[i]);
                }
            }

            //the total number of PK attributes must match the association attributes
            if (pkDefs.size() != attrs.length) {
                // A partial key cannot find one parent, so a mismatch gives no container.
                return null;
            }

            Object[] pkValues = new Object[pkDefs.size()];
            for (int i = 0; i < pkValues.length; i++) {
                AttributeDefImpl adef = (AttributeDefImpl)pkDefs.get(i);
                AttributeDefImpl fadef = null;
                for (int j = 0; j < attrs.length; j++) {
                    // Matches each primary key attribute to the association attribute with the
                    // same name, then takes this entity's attribute at the same position.
                    if (attrs[j].getName().equals(adef.getName())) {
                        fadef = fAttrs[j];
                        break;
                    }
                }
                if (fadef == null) {
                    return null;
                }

                Object val = this.getAttribute(fadef.getIndex());
                // A null foreign key value becomes a typed NullValue so the key keeps its SQL
                // type; other values are converted to the parent attribute's Java type.
                pkValues[i] = (val == null) ? new NullValue(adef.getSQLType())
                                            : adef.convertToJava(val);
            }

            // The last argument is true, so the parent is looked up by this key in the current
            // transaction.
            return eDef.findByPKExtended(getDBTransaction(), new Key(pkValues), true);
        }
        return null;
    }

}
