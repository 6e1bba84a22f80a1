/* Stand-in for the model framework's transaction: one connection (autocommit off) from the JDBC driver on the configured URL.
   Commit posts the pending entities first. */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

public class DBTransactionImpl implements DBTransaction {
    private final ApplicationModuleImpl root;
    private final Connection connection;
    /** Entities with changes to post at commit, in the order they were changed. */
    private final List<EntityImpl> pendingEntities = new ArrayList<EntityImpl>();

    DBTransactionImpl(ApplicationModuleImpl root) {
        this.root = root;
        try {
            // In this stub the URL comes from the raf.db.url system property, unlike the
            // framework, which takes the connection from the application module's configuration.
            connection = new oracle.jdbc.OracleDriver().connect(System.getProperty("raf.db.url", oracle.jdbc.OracleDriver.DEFAULT_URL), new Properties());
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Runtime: marks an entity to be posted (postChanges) at the next commit; once per entity. */
    public void addToPendingList(EntityImpl entity) {
        if (!pendingEntities.contains(entity)) {
            pendingEntities.add(entity);
        }
    }

    public ApplicationModule getRootApplicationModule() {
        return root;
    }

    public Statement createStatement(int noRowsPrefetch) {
        try {
            Statement st = connection.createStatement();
            fetchSize(st, noRowsPrefetch);
            return st;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            PreparedStatement ps = connection.prepareStatement(sql);
            fetchSize(ps, noRowsPrefetch);
            return ps;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        try {
            CallableStatement cs = connection.prepareCall(sql);
            fetchSize(cs, noRowsPrefetch);
            return cs;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Posts every pending entity (postChanges), then commits; on failure rolls back and throws. */
    public void commit() {
        TransactionEvent event = new TransactionEvent();
        try {
            for (EntityImpl entity : new ArrayList<EntityImpl>(pendingEntities)) {
                entity.postChanges(event);
            }
            connection.commit();
        } catch (SQLException | RuntimeException e) {
            // What was posted is undone; the entities stay pending and unposted, so a retry posts them all.
            for (EntityImpl entity : pendingEntities) {
                entity.afterFailedPost();
            }
            try {
                connection.rollback();
            } catch (SQLException ignored) {
                // the original failure is reported
            }
            throw e instanceof JboException ? (JboException) e : new JboException(e);
        }
        List<EntityImpl> posted = new ArrayList<EntityImpl>(pendingEntities);
        pendingEntities.clear();
        for (EntityImpl entity : posted) {
            entity.afterCommit(event);
        }
    }

    public void rollback() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        List<EntityImpl> dropped = new ArrayList<EntityImpl>(pendingEntities);
        pendingEntities.clear();
        for (EntityImpl entity : dropped) {
            entity.afterRollback(new TransactionEvent());
        }
    }

    void close() {
        try {
            connection.rollback();
            connection.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    private static void fetchSize(Statement st, int noRowsPrefetch) throws SQLException {
        if (noRowsPrefetch > 0) {
            st.setFetchSize(noRowsPrefetch);
        }
    }
}
