/* Stand-in for the model framework's transaction event: a parameter type only. */
package oracle.jbo.server;

public class TransactionEvent {
    public TransactionEvent() {
    }
}
