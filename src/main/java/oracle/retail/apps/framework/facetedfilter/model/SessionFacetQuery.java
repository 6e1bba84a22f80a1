/*
 * Getter and setter contract for one facet session record: its session id, the query configuration
 * it runs under, and who created and last updated it, and when.
 */
package oracle.retail.apps.framework.facetedfilter.model;

import java.sql.Date;

public interface SessionFacetQuery  {
    String getSessionId();
  
    void setSessionId(String sessionId);
  
    Long getFacetQueryConfigId();
  
    void setFacetQueryConfigId(Long facetQueryConfigId);
  
    String getCreatedBy();
  
    void setCreatedBy(String createdBy);
  
    String getUpdatedBy();
  
    void setUpdatedBy(String updatedBy);
  
    Date getCreatedDate();
  
    void setCreatedDate(Date createdDate);
  
    Date getUpdatedDate();
  
    void setUpdatedDate(Date updatedDate);
}
