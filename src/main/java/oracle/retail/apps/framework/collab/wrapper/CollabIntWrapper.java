package oracle.retail.apps.framework.collab.wrapper;

import java.io.Serializable;

/**
 * A number and the provider's status code of the call (HTTP style, 200 = OK).
 */
public class CollabIntWrapper implements Serializable {
    private final int value;
    private final int statusCode;

    /**
     * Both fields are final, so a wrapper never changes once built.
     */
    public CollabIntWrapper(int value, int statusCode) {
        this.value = value;
        this.statusCode = statusCode;
    }

    public int getValue() {
        return value;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
