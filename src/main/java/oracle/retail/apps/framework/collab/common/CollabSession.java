package oracle.retail.apps.framework.collab.common;

import java.io.Serializable;

/**
 * A session opened with a conversation provider. Providers keep no state between calls, so the
 * session carries all they need: the provider name, the session id the provider gave, the user and
 * the endpoint settings.
 */
public class CollabSession implements Serializable {
    private final String provider;
    private final String sessionId;
    private final String user;
    private final String endpointUrl;
    /**
     * All fields are final, so a session never changes after it is opened. The stub provider
     * leaves endpointUrl and timeoutMs null; the osn provider needs both for every call.
     */
    private final Long timeoutMs;

    public CollabSession(String provider, String sessionId, String user, String endpointUrl, Long timeoutMs) {
        this.provider = provider;
        this.sessionId = sessionId;
        this.user = user;
        this.endpointUrl = endpointUrl;
        this.timeoutMs = timeoutMs;
    }

    /** The provider name ("osn" or "stub"), stored with each conversation mapping. */
    public String getProvider() {
        return provider;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUser() {
        return user;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public Long getTimeoutMs() {
        return timeoutMs;
    }
}
