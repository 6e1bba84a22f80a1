package oracle.retail.apps.framework.collab.wrapper;

import java.io.Serializable;

import oracle.retail.apps.framework.collab.common.CollabSession;

/**
 * A new session and the provider's status code of the call (HTTP style, 200 = OK).
 */
public class CollabSessionWrapper implements Serializable {
    private final CollabSession session;
    private final int statusCode;

    /**
     * The session reference is stored as given. Both fields are final, so the wrapper never
     * changes after construction.
     */
    public CollabSessionWrapper(CollabSession session, int statusCode) {
        this.session = session;
        this.statusCode = statusCode;
    }

    public CollabSession getSession() {
        return session;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
