/* Stand-in for the model framework's query collection: one execution of a row set's query (statement, result set,
   the view object's user data), handed to the protected query hooks. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryCollection {
    // Set by ViewObjectImpl.
    String sql;
    PreparedStatement statement;
    ResultSet resultSet;
    Object userData;

    public QueryCollection() {
    }

    void close() {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            throw new oracle.jbo.JboException(e);
        }
    }
}
