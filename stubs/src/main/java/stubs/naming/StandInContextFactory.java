/* Stand-in for the application server's naming: the InitialContextFactory that jndi.properties names. */
package stubs.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives a {@link StandInContext}: {@code jdbc/...} names are data sources on the {@code raf.db.url} setting,
 * names ending in {@code ConnectionFactory} are the embedded broker's connection factory, other names are queues.
 */
public class StandInContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return new StandInContext(environment);
    }
}
