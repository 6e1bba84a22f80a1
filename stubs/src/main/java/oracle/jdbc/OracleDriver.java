/* Stand-in for the JDBC driver's driver class: maps the driver's URLs onto the H2 database of the
   raf.db.url setting and hands every statement on to H2, adding only what the project uses. */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Connects {@code jdbc:oracle:...} URLs to the URL of the system property {@code raf.db.url}
 * (default {@value #DEFAULT_URL}, user and password dropped) and {@code jdbc:h2:...} URLs as they are.
 * The connection is an {@link OracleConnection}; its statements return it from {@code getConnection()},
 * and {@code prepareCall} gives an {@link OracleCallableStatement}.
 * <p>OUT parameters: H2 itself reads OUT index n of {@code { ? = call F(?,...) }} and {@code { call P(?,...) }}
 * from column n of the one row that the function (a table function) returns. The stand-in adds only:
 * an OUT parameter registered with the ref-cursor code ({@value #CURSOR}) reads as the call's whole result set,
 * and {@code getObject(int, Map)} reads as {@code getObject(int)}.</p>
 */
public class OracleDriver implements Driver {

    /** The H2 URL used when the raf.db.url setting is unset. */
    public static final String DEFAULT_URL = "jdbc:h2:mem:raf;MODE=Oracle;DB_CLOSE_DELAY=-1";

    /** The ref-cursor type code. */
    static final int CURSOR = -10;

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public OracleDriver() {
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        // The real driver takes only jdbc:oracle: URLs and uses the given user and password. Here
        // every such URL reaches one H2 database, without credentials.
        Connection connection = url.startsWith("jdbc:oracle:")
            ? new org.h2.Driver().connect(System.getProperty("raf.db.url", DEFAULT_URL), new Properties())
            : new org.h2.Driver().connect(url, info);
        return (Connection) wrap(connection, OracleConnection.class, null);
    }

    public boolean acceptsURL(String url) throws SQLException {
        return url != null && (url.startsWith("jdbc:oracle:") || url.startsWith("jdbc:h2:"));
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() {
        return Logger.getLogger("oracle.jdbc");
    }

    private static Object wrap(Object target, Class<?> type, Object connection) {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {type},
                                      new Handler(target, connection));
    }

    /** Hands each call on to the H2 object, except the few that H2 lacks. */
    private static final class Handler implements InvocationHandler {
        private final Object target;
        private final Object connection;
        private final Set<Integer> cursors = new HashSet<Integer>();

        Handler(Object target, Object connection) {
            this.target = target;
            this.connection = connection;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.equals("createOracleArray")) {
                return ((Connection) target).createArrayOf((String) args[0], (Object[]) args[1]);
            }
            if (name.equals("getConnection") && connection != null) {
                return connection;
            }
            // The real driver reads the object-type value here, but this stub always throws.
            if (name.equals("getORAData")) {
                throw new SQLFeatureNotSupportedException("getORAData");
            }
            if (name.equals("registerOutParameter") && args[0] instanceof Integer && Integer.valueOf(CURSOR).equals(args[1])) {
                cursors.add((Integer) args[0]);
            }
            if (name.equals("getObject") && args[0] instanceof Integer) {
                if (cursors.contains(args[0])) {
                    return ((Statement) target).getResultSet();
                }
                // The type map is ignored here, unlike the real driver, which maps values by it.
                if (args.length == 2 && args[1] instanceof Map) {
                    return ((CallableStatement) target).getObject((Integer) args[0]);
                }
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (name.equals("prepareCall")) {
                return wrap(result, OracleCallableStatement.class, proxy);
            }
            if (name.equals("prepareStatement")) {
                return wrap(result, PreparedStatement.class, proxy);
            }
            if (name.equals("createStatement")) {
                return wrap(result, Statement.class, proxy);
            }
            return result;
        }
    }
}
