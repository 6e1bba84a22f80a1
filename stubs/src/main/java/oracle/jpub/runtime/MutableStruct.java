/* Stand-in for the JDBC driver's generated-type runtime struct helper: only its class is named by this project. */
package oracle.jpub.runtime;

public class MutableStruct {
}
