/*
 * A value type naming one application object by type and id; the no-argument constructor and
 * setters let it be filled field by field, and the two-argument constructor sets both at once.
 */
package oracle.retail.apps.framework.collab.common;

import java.io.Serializable;

/**
 * The application object (type and id) that conversations are mapped to.
 */
public class SocialObjectDef implements Serializable {
    private String socialObjectType;
    private String socialObjectId;

    public SocialObjectDef() {
    }

    public SocialObjectDef(String socialObjectType, String socialObjectId) {
        this.socialObjectType = socialObjectType;
        this.socialObjectId = socialObjectId;
    }

    public String getSocialObjectType() {
        return socialObjectType;
    }

    public void setSocialObjectType(String socialObjectType) {
        this.socialObjectType = socialObjectType;
    }

    public String getSocialObjectId() {
        return socialObjectId;
    }

    public void setSocialObjectId(String socialObjectId) {
        this.socialObjectId = socialObjectId;
    }

    @Override
    public String toString() {
        // Joins type and id with a colon, so type ITEM and id 100 give ITEM:100; a field never set
        // shows as null.
        return socialObjectType + ":" + socialObjectId;
    }
}
