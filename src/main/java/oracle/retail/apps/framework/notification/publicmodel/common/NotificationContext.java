/*
 * Serializable carrier that pairs a notification's context, held as a JDBC Clob, with a source
 * string. It is what populateNotificationContext returns, and both fields stay null until set.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

import java.io.Serializable;
import java.sql.Clob;

public class NotificationContext implements Serializable {

    private Clob mNotificationContext;

    private String mSource;

    public NotificationContext() {
        super();
    }

    public void setNotificationContext(Clob mNotificationContext) {
        this.mNotificationContext = mNotificationContext;
    }

    public Clob getNotificationContext() {
        return mNotificationContext;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public String getSource() {
        return mSource;
    }
}
