/* Stand-in for the model framework's query collection: a parameter type only. */
package oracle.jbo.server;

public class QueryCollection {
    public QueryCollection() {
    }
}
