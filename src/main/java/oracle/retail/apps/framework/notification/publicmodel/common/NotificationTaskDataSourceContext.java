package oracle.retail.apps.framework.notification.publicmodel.common;

import java.sql.Connection;

public interface NotificationTaskDataSourceContext {
    /**
     * Method used to get a sql connection for the DAO layer of the jobs.
     * 
     * @return
     */
    public Connection getConnection();
}
