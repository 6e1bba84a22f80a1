/* Stand-in for the application framework's per-user customisation class: the base the project's UserCC extends. */
package oracle.adf.share.config;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;

public class UserCC {

    public UserCC() {
    }

    /** The customisation value for the current user; subclasses supply it. */
    public String[] getValue(RestrictedSession session, MetadataObject metadataObject) {
        // Gives null in this stub, unlike the framework, which gives the current user's name.
        return null;
    }
}
