/* Stand-in for the model framework's unique id helper: ids drawn from a database sequence. */
package oracle.jbo.server.uniqueid;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.jbo.JboException;
import oracle.jbo.common.PropertyDefaultContext;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.domain.Number;

public class UniqueIdHelper {
    /** The sequence the ids come from (db/uniqueid.sql). */
    static final String SEQUENCE = "RAF_UNIQUE_ID_SEQ";

    public UniqueIdHelper() {
    }

    /**
     * The next id for a new entity (the entity itself is not read): NEXTVAL of the sequence in the database behind
     * the data source whose naming name the framework property ENV_ROWID_AM_DS_NAME holds, on a connection of its own.
     */
    public static Number getUniqueId(Object entity) {
        String dataSource = (String) PropertyDefaultContext.getInstance().getDirect(PropertyMetadata.ENV_ROWID_AM_DS_NAME.pName);
        try (Connection connection = ((DataSource) new InitialContext().lookup(dataSource)).getConnection();
             Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT " + SEQUENCE + ".NEXTVAL FROM DUAL")) {
            rs.next();
            return new Number(rs.getBigDecimal(1));
        } catch (SQLException | NamingException e) {
            throw new JboException(e);
        }
    }
}
