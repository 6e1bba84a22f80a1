/* Stand-in for the JDBC driver's custom object-type value: a marker type only. */
package oracle.sql;

public interface ORAData {
}
