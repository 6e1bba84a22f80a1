/* Stand-in for the JDBC driver's connection type: only the member this project calls. */
package oracle.jdbc;

import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;

public interface OracleConnection extends Connection {

    /** Makes an array of the named collection type holding the given elements (an Object[]). */
    Array createOracleArray(String typeName, Object elements) throws SQLException;
}
