/* Stand-in for the JDBC driver's callable statement type: only the member this project calls. */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public interface OracleCallableStatement extends CallableStatement {

    /** Reads an OUT object-type value through the factory; the stand-in has no object types and refuses. */
    ORAData getORAData(int parameterIndex, ORADataFactory factory) throws SQLException;
}
