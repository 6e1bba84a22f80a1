package oracle.retail.apps.framework.collab.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a new session, named as the model properties name them
 * (e.g. "collab.conversations.osn.endpoint.url").
 */
public class CollabSessionConfig implements Serializable {
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    public CollabSessionConfig() {
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, Object value) {
        // Setting a name again replaces its value, and an unset name reads as null. The osn
        // provider casts its timeout value to Long.
        parameters.put(name, value);
    }
}
