/* Stand-in for the model framework's database sequence: draws NEXTVAL in the transaction. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jbo.JboException;
import oracle.jbo.domain.Number;

/**
 * Each getSequenceNumber call runs one NEXTVAL query on the named sequence, wrapping SQL failures
 * in JboException.
 */
public class SequenceImpl {
    private final String name;
    private final DBTransaction transaction;

    public SequenceImpl(String name, DBTransaction transaction) {
        this.name = name;
        this.transaction = transaction;
    }

    public Number getSequenceNumber() {
        try (PreparedStatement ps = transaction.createPreparedStatement("select " + name + ".NEXTVAL from dual", 1);
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return new Number(rs.getBigDecimal(1));
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }
}
