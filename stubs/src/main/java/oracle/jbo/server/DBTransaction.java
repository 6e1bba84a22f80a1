/* Stand-in for the model framework's database transaction of an application module: only the members this project calls. */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;

import oracle.jbo.ApplicationModule;

public interface DBTransaction {
    void commit();

    CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

    PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

    Statement createStatement(int noRowsPrefetch);

    ApplicationModule getRootApplicationModule();

    void rollback();
}
