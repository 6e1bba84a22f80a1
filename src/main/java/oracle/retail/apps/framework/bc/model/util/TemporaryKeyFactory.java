package oracle.retail.apps.framework.bc.model.util;

import java.util.concurrent.atomic.AtomicLong;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;

/**
 * Makes temporary primary keys for new entities whose key is not yet known:
 * each primary key attribute gets a negative number that no other temporary
 * key has, converted to the attribute's type.
 */
public class TemporaryKeyFactory {
    /**
     * Static, so every factory in the JVM draws from one sequence. The values run -1, -2, -3 and
     * so on, and no two keys share one.
     */
    private static final AtomicLong NEXT_TEMPORARY_VALUE = new AtomicLong();

    private final EntityDefImpl entityDef;

    /**
     * Constructor
     * @param transaction the transaction the keyed entity belongs to (temporary values are unique across transactions)
     * @param entityDef the definition of the keyed entity
     */
    public TemporaryKeyFactory(DBTransaction transaction, EntityDefImpl entityDef) {
        this.entityDef = entityDef;
    }

    /**
     * @return the primary key attribute names with new temporary values
     */
    public AttributeList getTemporaryKey() {
        AttributeList key = new AttributeListImpl();
        for (AttributeDef def : entityDef.getAttributeDefs()) {
            if (def.isPrimaryKey()) {
                // Each primary key attribute takes its own value, so a two-attribute key gets two
                // different numbers. An entity without key attributes gets an empty list.
                Long value = Long.valueOf(NEXT_TEMPORARY_VALUE.decrementAndGet());
                key.setAttribute(def.getName(), ((AttributeDefImpl)def).convertToJava(value));
            }
        }
        return key;
    }
}
