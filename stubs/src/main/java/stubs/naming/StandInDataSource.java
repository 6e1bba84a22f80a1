/* Stand-in for the application server's naming: the data source bound to the jdbc/... names. */
package stubs.naming;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import oracle.jdbc.OracleDriver;

/**
 * Each connection is a new one through the JDBC driver stand-in on the {@code raf.db.url} setting, read at every
 * call (default: the in-memory database {@code raf}). The user and password are not used.
 */
public class StandInDataSource implements DataSource {

    public Connection getConnection() throws SQLException {
        String url = System.getProperty("raf.db.url", OracleDriver.DEFAULT_URL);
        return new OracleDriver().connect(url, new Properties());
    }

    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    public PrintWriter getLogWriter() {
        return null;
    }

    public void setLogWriter(PrintWriter out) {
    }

    /**
     * Ignored in this stub; a server data source waits at most this many seconds to connect.
     */
    public void setLoginTimeout(int seconds) {
    }

    public int getLoginTimeout() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("not a wrapper");
    }

    public boolean isWrapperFor(Class<?> iface) {
        return false;
    }
}
