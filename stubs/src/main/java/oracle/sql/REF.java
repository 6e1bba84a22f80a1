/* Stand-in for the JDBC driver's object reference type: only its class is named by this project. */
package oracle.sql;

public class REF {
}
