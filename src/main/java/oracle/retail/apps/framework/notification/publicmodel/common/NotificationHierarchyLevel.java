package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * Enumeration containing the list of known hierarchies used within the Notification framework. It contains a "valueIndex" entry
 * that defines the ordering approach for the hierarchy.
 * 
 * @see {@link NotificationTask}, {@link NotificationFilter}
 */
public enum NotificationHierarchyLevel {

    /**
     * The value indexes run 1 to 9 in declaration order and are what getLevel looks up.
     */
    DEPARTMENT(1L), CLASS(2L), SUBCLASS(3L), LOCATION(4L), SUPPLIER(5L), PERFORMANCE(6L), BRAND(7L), ROLLUP_COUNT(8L), ADDITIONAL_INFORMATION(9L);

    private Long valueIndex;

    private NotificationHierarchyLevel(Long index) {
        this.valueIndex = index;
    }

    /**
     * Retrieves the value index for the enumerator.
     * 
     * @return
     */
    public Long getValueIndex() {
        return this.valueIndex;
    }

    public static NotificationHierarchyLevel getLevel(Long value) {
        for (NotificationHierarchyLevel level : NotificationHierarchyLevel.values()) {
            // A null argument matches no level and gives null; an unknown index also gives null
            // rather than throwing.
            if (level.getValueIndex().equals(value)) {
                return level;
            }
        }
        return null;
    }

}
