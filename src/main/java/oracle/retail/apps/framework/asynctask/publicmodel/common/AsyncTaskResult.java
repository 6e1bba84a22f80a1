package oracle.retail.apps.framework.asynctask.publicmodel.common;

import java.util.Map;

/**
 * Holder object containing the completion status of an attempted async job execution 
 */
public class AsyncTaskResult
{
  /**
   * All three fields may be null; the constructor stores its arguments as given.
   */
  private AsyncTaskStatus status;
  private String processText;
  private Map<String, Object> resultMap;
  
  /**
   * Default constructor requiring an async execution status and descriptive text.
   * @param status execution status
   * @param processText descriptive text
   */
  public AsyncTaskResult(AsyncTaskStatus status, String processText, Map<String,Object> resultMap)
  {
    this.status = status;
    this.processText = processText;
    this.resultMap = resultMap;
  }

  /**
   * Update the task execution status
   * @param status execution status
   */
  public void setStatus(AsyncTaskStatus status)
  {
    this.status = status;
  }

  /**
   * Returns the execution status for the async task 
   * @return status
   */
  public AsyncTaskStatus getStatus()
  {
    return status;
  }

  /**
   * Update the async task descriptive text
   * @param processText descriptive text
   */
  public void setProcessText(String processText)
  {
    this.processText = processText;
  }

  /**
   * execution result text 
   * @return status text
   */
  public String getProcessText()
  {
    return processText;
  }
  /**
   * The map is stored by reference, not copied, so later changes by the caller show through here.
   */
  public void setResultMap(Map<String, Object> resultMap)
  {
    this.resultMap = resultMap;
  }

  public Map<String, Object> getResultMap()
  {
    return resultMap;
  }
}
