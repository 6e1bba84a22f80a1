package oracle.retail.apps.framework;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates a fresh in-memory H2 database (Oracle mode) from the shipped schema and points the
 * raf.db.url setting at it, as the host does before it starts the application modules.
 */
public final class TestDatabase {

    private TestDatabase() {
    }

    public static String create(String name) throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the connection below closes,
        // so modules opened later still see the schema. A distinct name gives each test its own
        // database.
        String url = "jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
        // This is a JVM-wide property, so the most recent create call decides which database later
        // modules use.
        System.setProperty("raf.db.url", url);
        try (Connection connection = DriverManager.getConnection(url);
             Statement statement = connection.createStatement()) {
            statement.execute("RUNSCRIPT FROM 'classpath:/oracle/retail/apps/framework/db/schema.sql'");
        }
        return url;
    }
}
