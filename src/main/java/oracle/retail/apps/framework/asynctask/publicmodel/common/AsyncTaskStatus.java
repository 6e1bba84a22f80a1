package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.io.Serializable;

/**
 * Enumeration of all statuses supported as an execution status for an async job executed through this framework.
 */
public enum AsyncTaskStatus implements Serializable
{
  
  /**
   * The code string, not the constant name, is what get accepts and what toString returns;
   * IN_PROGRESS uses a hyphen, "IN-PROGRESS".
   */
  NEW("NEW"),
  IN_PROGRESS("IN-PROGRESS"),
  SUCCESS("SUCCESS"),
  FAILED("FAILED");

  private String statusCode;
  
  private AsyncTaskStatus(String inStatusCode)
  {
    statusCode = inStatusCode;
  }
  
  /**
   * Resolution method used to extract the enumerated value for a code value
   * @param inStatusCode status value to be converted
   * @return enumerated status value
   * @throws IllegalArgumentException if the status is not a supported code
   */
  public static AsyncTaskStatus get(String inStatusCode)
    throws IllegalArgumentException
  { 
    // Matching is exact and case-sensitive, and a null code matches nothing and throws.
    for(AsyncTaskStatus status : values())
    { 
      if(status.statusCode.equals(inStatusCode))
        return status;
    }
    
    throw new IllegalArgumentException("Invalid AsyncTaskStatus value "+inStatusCode);
  }
  
  public String toString()
  {
    return statusCode;
  }
  
  private static final long serialVersionUID = 1L;
}
