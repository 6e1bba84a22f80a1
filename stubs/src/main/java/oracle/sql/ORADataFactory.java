/* Stand-in for the JDBC driver's factory of custom object-type values: a marker type only. */
package oracle.sql;

public interface ORADataFactory {
}
