/*
 * Holds one favorite entry as a serializable bean with plain accessors: an id, the owning
 * application code and user id, a sequence number and a referenced item id.
 */
package oracle.retail.apps.framework.uishell.publicmodel.common;

import java.io.Serializable;

public class FavoriteItem implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across rebuilds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -5429701388845554035L;

    private Long favItemId;
    private String applicationCode;
    private String userId;
    private Integer sequenceNumber;
    private String refItemId;

    public void setFavItemId(Long favItemId) {
        this.favItemId = favItemId;
    }

    public Long getFavItemId() {
        return favItemId;
    }

    /**
     * Requires favItemId to be set first, because a null id makes the toString call throw
     * NullPointerException.
     */
    public String getFavItemIdAsString() {
        return favItemId.toString();
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setRefItemId(String refItemId) {
        this.refItemId = refItemId;
    }

    public String getRefItemId() {
        return refItemId;
    }
}
