/*
 * Maps each severity to a numeric code and back; getSeverity scans the constants in order, so 2L
 * yields IMPORTANT, while an unknown or null code yields null.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

/**
 * Severity enumeration values.
 */
public enum NotificationSeverity {
    CRITICAL(1L), IMPORTANT(2L), NORMAL(3L);

    private Long mValue;

    private NotificationSeverity(Long value) {
        this.mValue = value;
    }

    public Long getValue() {
        return this.mValue;
    }

    public static NotificationSeverity getSeverity(Long value) {
        for (NotificationSeverity sev : NotificationSeverity.values()) {
            if (sev.getValue().equals(value)) {
                return sev;
            }
        }
        return null;
    }
}
