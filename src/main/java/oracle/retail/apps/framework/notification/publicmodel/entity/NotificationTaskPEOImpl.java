/*
 * Defines the business-component entity row for a notification task, whose fifteen attribute
 * values live in framework-managed slots addressed by integer index. AttributesEnum fixes each
 * attribute's index as its declaration position, and the static int constants copy those indexes
 * once at class load. Each enum constant's get and put go straight to getAttributeInternal and
 * setAttributeInternal without a typed getter or setter. A static helper wraps the notification id
 * into a primary key, and the history override feeds the current user's name into user-history
 * attributes while leaving every other history kind to the parent class.
 */
package oracle.retail.apps.framework.notification.publicmodel.entity;

import oracle.adf.share.ADFContext;
import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.retail.apps.framework.bc.model.ext.RetailEntityImpl;

/**
 * All behaviour beyond the enum, the index constants, key creation and the history hook is
 * inherited from RetailEntityImpl.
 */
public class NotificationTaskPEOImpl extends RetailEntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        /**
         * Declaration order is the storage order, because index() is ordinal-based:
         * RafNotificationId is slot 0 and NotificationHierarchyValues is slot 14, so inserting or
         * reordering a constant shifts every later index.
         */
        RafNotificationId {
            // Returns the raw stored object with no cast, so callers must know the attribute's
            // runtime type themselves.
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            // Writes the value as given with no cast or conversion, so a value of the wrong type
            // is not rejected at this point.
            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ApplicationCode {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        NotificationType {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        NotificationDesc {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        NotificationActive {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        CreatedBy {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        CreateDate {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdatedBy {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        LastUpdateDate {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ObjectVersionNumber {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        Severity {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        Launchable {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        RafNotificationRecipients {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        NotificationStatus {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        NotificationHierarchyValues {
            public Object get(NotificationTaskPEOImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NotificationTaskPEOImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ;
        /**
         * Filled lazily by staticValues() so the values() array is cloned at most once in normal
         * use; if two threads race, both assign arrays with identical contents.
         */
        static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        private static final int FIRST_INDEX = 0;

        public abstract Object get(NotificationTaskPEOImpl object);

        public abstract void put(NotificationTaskPEOImpl object, Object value);

        /**
         * The result is FIRST_INDEX plus the position in the enum; for example, Severity is the
         * eleventh constant, so its index is 0 + 10 = 10.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return FIRST_INDEX;
        }

        /**
         * The result is one past the highest index: 0 + 15 constants = 15, so a valid index i
         * satisfies firstIndex() <= i < count().
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * Returns the shared cached array itself, so a caller that wrote into it would change what
         * every later call sees.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Evaluated during class initialisation after the enum is ready, giving 0 for
     * RAFNOTIFICATIONID, 1 for APPLICATIONCODE, and so on through 14 for
     * NOTIFICATIONHIERARCHYVALUES. These constants are only correct while the enum order matches
     * the entity definition's attribute order.
     */
    public final static int RAFNOTIFICATIONID = AttributesEnum.RafNotificationId.index();

    public final static int APPLICATIONCODE = AttributesEnum.ApplicationCode.index();

    public final static int NOTIFICATIONTYPE = AttributesEnum.NotificationType.index();

    public final static int NOTIFICATIONDESC = AttributesEnum.NotificationDesc.index();

    public final static int NOTIFICATIONACTIVE = AttributesEnum.NotificationActive.index();

    public final static int CREATEDBY = AttributesEnum.CreatedBy.index();

    public final static int CREATEDATE = AttributesEnum.CreateDate.index();

    public final static int LASTUPDATEDBY = AttributesEnum.LastUpdatedBy.index();

    public final static int LASTUPDATEDATE = AttributesEnum.LastUpdateDate.index();

    public final static int OBJECTVERSIONNUMBER = AttributesEnum.ObjectVersionNumber.index();

    public final static int SEVERITY = AttributesEnum.Severity.index();

    public final static int LAUNCHABLE = AttributesEnum.Launchable.index();

    public final static int RAFNOTIFICATIONRECIPIENTS = AttributesEnum.RafNotificationRecipients.index();

    public final static int NOTIFICATIONSTATUS = AttributesEnum.NotificationStatus.index();

    public final static int NOTIFICATIONHIERARCHYVALUES = AttributesEnum.NotificationHierarchyValues.index();

    /**
     * This is the default constructor (do not remove).
     */
    public NotificationTaskPEOImpl() {
    }


    /**
     * @param rafNotificationId key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number rafNotificationId) {
        // Wraps the single id value in a one-element array, because the key for this entity has
        // exactly one part, matching RafNotificationId in slot 0.
        return new Key(new Object[]{rafNotificationId});
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looks up the entity definition registered under this fully qualified name, so the string
        // must stay equal to the definition's full name if the package or entity is renamed.
        return EntityDefImpl.findDefObject("oracle.retail.apps.framework.notification.publicmodel.entity.NotificationTaskPEO");
    }

    /**
     * Returns the current user's name as the history context for attributes with
     * history kind 3 or 4 (user history); all other kinds use the default context.
     */
    @Override
    protected Object getHistoryContextForAttribute(AttributeDefImpl attr) {
        // The framework calls this once for each history-tracked attribute, passing the
        // attribute's definition, whose history kind decides which context value is recorded.
        byte historyKind = attr.getHistoryKind();
        if (historyKind == 3 || historyKind == 4) {
            // The user name is fetched from the ADF context current at call time rather than
            // cached, so it reflects whichever user is active when the framework asks for history
            // values.
            return ADFContext.getCurrent().getSecurityContext().getUserName();
        }
        // Every other history kind, such as timestamps or version numbers, keeps the parent
        // class's context unchanged.
        return super.getHistoryContextForAttribute(attr);
    }

}
