/* Stand-in for the model framework's entity cache: a superclass only. */
package oracle.jbo.server;

/**
 * Empty in this stub, unlike the framework's entity cache, which holds entities; here
 * EntityDefImpl keeps each transaction's entities.
 */
public class EntityCache {
    public EntityCache() {
    }
}
