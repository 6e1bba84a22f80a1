package oracle.retail.apps.framework.notification.publicmodel.entity;

import java.sql.Timestamp;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

/**
 * Entity row for a notification type. Unlike the task entity, its enum routes through typed
 * getters and setters, so logic added to those methods also runs for generic attribute access.
 */
public class NotificationTypePEOImpl extends RetailEntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        /**
         * Slot order follows declaration order from 0: NotificationType is 0, and so on up to
         * MLS_TL_ENTITIES at 12. The index constants below and the range check in the accessor
         * overrides depend on this order.
         */
        NotificationType {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getNotificationType();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setNotificationType((Number) value);
            }
        }
        ,
        Name {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getName();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setName((String) value);
            }
        }
        ,
        Description {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getDescription();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setDescription((String) value);
            }
        }
        ,
        /**
         * The audit columns CreatedBy, CreateDate, LastUpdateDate, LastUpdatedBy and
         * LastUpdateLogin have getters but no public setters. Their put writes the slot directly,
         * so generic attribute setting still reaches them.
         */
        CreatedBy {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getCreatedBy();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        CreateDate {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getCreateDate();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdateDate {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getLastUpdateDate();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdatedBy {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getLastUpdatedBy();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdateLogin {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getLastUpdateLogin();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ApplicationCode {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getApplicationCode();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setApplicationCode((String) value);
            }
        }
        ,
        RetentionDays {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getRetentionDays();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setRetentionDays((Number) value);
            }
        }
        ,
        NotificationTypeCode {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getNotificationTypeCode();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setNotificationTypeCode((String) value);
            }
        }
        ,
        /**
         * These two entries are accessor attributes that return detail RowIterators. Their put
         * still writes the slot directly and does not go through any typed setter.
         */
        NotificationGroupsP {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getNotificationGroupsP();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        MLS_TL_ENTITIES {
            public Object get(NotificationTypePEOImpl obj) {
                return obj.getMLS_TL_ENTITIES();
            }

            public void put(NotificationTypePEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };

        /**
         * Cached result of values() and lazily filled. An unsynchronised first access can only
         * store an equal array, so the cached contents are the same either way.
         */
        private static AttributesEnum[] vals = null;
        private static final int FIRSTINDEX = 0;

        public abstract Object get(NotificationTypePEOImpl object);

        public abstract void put(NotificationTypePEOImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return FIRSTINDEX;
        }

        /**
         * Exclusive upper bound of the enum's slots, which is 0 + 13 = 13. Indexes at or above it
         * belong to the superclass.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Derived from the enum ordinals when the class is loaded. The typed accessors below depend on
     * these values lining up with the entity definition's attribute order.
     */
    public final static int NOTIFICATIONTYPE = AttributesEnum.NotificationType.index();

    public final static int NAME = AttributesEnum.Name.index();

    public final static int DESCRIPTION = AttributesEnum.Description.index();

    public final static int CREATEDBY = AttributesEnum.CreatedBy.index();

    public final static int CREATEDATE = AttributesEnum.CreateDate.index();

    public final static int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();

    public final static int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();

    public final static int LASTUPDATELOGIN = AttributesEnum.LastUpdateLogin.index();

    public final static int APPLICATIONCODE = AttributesEnum.ApplicationCode.index();

    public final static int RETENTIONDAYS = AttributesEnum.RetentionDays.index();

    public final static int NOTIFICATIONTYPECODE = AttributesEnum.NotificationTypeCode.index();

    public final static int NOTIFICATIONGROUPSP = AttributesEnum.NotificationGroupsP.index();

    public final static int MLS_TL_ENTITIES = AttributesEnum.MLS_TL_ENTITIES.index();

    /**
     * This is the default constructor (do not remove).
     */
    public NotificationTypePEOImpl() {
    }

    /**
     * Performs the DML operation using the default implementation.
     * @param operation the operation type
     * @param e the transaction event
     */
    protected void doDML(int operation, TransactionEvent e) {
        // Delegates unchanged to the parent, so inserts, updates and deletes keep whatever
        // auditing or handling RetailEntityImpl provides.
        super.doDML(operation, e);
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The definition is resolved by its fully qualified name. This string must track the
        // definition's package and name.
        return EntityDefImpl.findDefObject("oracle.retail.apps.framework.notification.publicmodel.entity.NotificationTypePEO");
    }

    /**
     * Gets the attribute value for NotificationType using the alias name NotificationType.
     * @return the NotificationType
     */
    public Number getNotificationType() {
        // The cast expects the framework Number type for this slot. A value of any other type
        // stored in it would fail here with a ClassCastException.
        return (Number) getAttributeInternal(NOTIFICATIONTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NotificationType.
     * @param value value to set the NotificationType
     */
    public void setNotificationType(Number value) {
        setAttributeInternal(NOTIFICATIONTYPE, value);
    }

    /**
     * Gets the attribute value for Name using the alias name Name.
     * @return the Name
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for Name.
     * @param value value to set the Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description.
     * @return the Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy.
     * @return the CreatedBy
     */
    public String getCreatedBy() {
        return (String) getAttributeInternal(CREATEDBY);
    }

    /**
     * Gets the attribute value for CreateDate using the alias name CreateDate.
     * @return the CreateDate
     */
    public Timestamp getCreateDate() {
        return (Timestamp) getAttributeInternal(CREATEDATE);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
     * @return the LastUpdateDate
     */
    public Timestamp getLastUpdateDate() {
        return (Timestamp) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
     * @return the LastUpdatedBy
     */
    public String getLastUpdatedBy() {
        return (String) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
     * @return the LastUpdateLogin
     */
    public String getLastUpdateLogin() {
        return (String) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Gets the attribute value for ApplicationCode using the alias name ApplicationCode.
     * @return the ApplicationCode
     */
    public String getApplicationCode() {
        return (String) getAttributeInternal(APPLICATIONCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationCode.
     * @param value value to set the ApplicationCode
     */
    public void setApplicationCode(String value) {
        setAttributeInternal(APPLICATIONCODE, value);
    }

    /**
     * Gets the attribute value for RetentionDays using the alias name RetentionDays.
     * @return the RetentionDays
     */
    public Number getRetentionDays() {
        return (Number) getAttributeInternal(RETENTIONDAYS);
    }

    /**
     * Sets <code>value</code> as the attribute value for RetentionDays.
     * @param value value to set the RetentionDays
     */
    public void setRetentionDays(Number value) {
        setAttributeInternal(RETENTIONDAYS, value);
    }

    /**
     * Gets the attribute value for NotificationTypeCode using the alias name NotificationTypeCode.
     * @return the NotificationTypeCode
     */
    public String getNotificationTypeCode() {
        return (String) getAttributeInternal(NOTIFICATIONTYPECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NotificationTypeCode.
     * @param value value to set the NotificationTypeCode
     */
    public void setNotificationTypeCode(String value) {
        setAttributeInternal(NOTIFICATIONTYPECODE, value);
    }

    /**
     * Reads an attribute through its generated accessor in AttributesEnum.
     * @param index of the attribute value to retrieve
     * @param attrDef the attribute definition
     * @return the value of the attribute
     * @throws Exception if the accessor fails
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes in [firstIndex, count), here 0 to 12, are handled by the enum. Anything
        // else, including negative indexes, goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The array offset subtracts firstIndex. With a first index of 0, the slot number and
            // the array position are the same.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Sets an attribute through its generated accessor in AttributesEnum.
     * @param index of the attribute value to set
     * @param object value to set for given index
     * @param attrDef the attribute definition
     * @throws Exception if the accessor fails
     */
    protected void setAttrInvokeAccessor(int index, Object object,
                                         AttributeDefImpl attrDef) throws Exception {
        // This uses the same range rule as the getter. The early return stops the superclass from
        // writing the value a second time.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The cast inside put uses the typed setter's parameter type. A wrong value type
            // raises a ClassCastException, which propagates out as the declared Exception.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, object);
            return;
        }
        super.setAttrInvokeAccessor(index, object, attrDef);
    }

    /**
     * Gets the associated <code>RowIterator</code> using master-detail link NotificationGroupsP.
     */
    public RowIterator getNotificationGroupsP() {
        // The result is the detail row set of the NotificationGroupsP link, read through the
        // attribute slot and not stored on this row.
        return (RowIterator) getAttributeInternal(NOTIFICATIONGROUPSP);
    }

    /**
     * Gets the associated <code>RowIterator</code> using master-detail link MLS_TL_ENTITIES.
     */
    public RowIterator getMLS_TL_ENTITIES() {
        return (RowIterator) getAttributeInternal(MLS_TL_ENTITIES);
    }


    /**
     * @param notificationType key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number notificationType) {
        // A single-part key made from the NotificationType value. The value must be a framework
        // Number to match the attribute type.
        return new Key(new Object[]{notificationType});
    }

    protected void create(AttributeList attributeList) {
        // Defaults come only from the parent's create. Any defaulting specific to this type would
        // go after this call, so the parent's initialisation runs first.
        super.create(attributeList);
    }
}
