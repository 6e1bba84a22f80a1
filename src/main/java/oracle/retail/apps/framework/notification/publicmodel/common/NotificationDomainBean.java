/*
 * Mutable bean holding a name, a description and three Long ids for type, group and job role, each
 * with a paired setter and getter and no other logic.
 */
package oracle.retail.apps.framework.notification.publicmodel.common;

public class NotificationDomainBean {
    
     private String mName;
     private String mDescription;
     /**
      * The ids are boxed Long, so null means unset and is distinct from zero.
      */
     private Long mJobRoleId;
     private Long mGroupId;
     private Long mTypeId;
     
    public NotificationDomainBean() {
        super();
    }
    
    public void setTypeId(Long mTypeId) {
        this.mTypeId = mTypeId;
    }

    public Long getTypeId() {
        return mTypeId;
    }

    public void setGroupId(Long mGroupId) {
        this.mGroupId = mGroupId;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    public void setJobRoleId(Long mJobRoleId) {
        this.mJobRoleId = mJobRoleId;
    }

    public Long getJobRoleId() {
        return mJobRoleId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDescription() {
        return mDescription;
    }
}
