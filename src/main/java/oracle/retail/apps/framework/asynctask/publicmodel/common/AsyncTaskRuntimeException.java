package oracle.retail.apps.framework.asynctask.publicmodel.common;

/**
 * Exception object for all discovered errors for asynchronous task execution. 
 */
public class AsyncTaskRuntimeException extends RuntimeException
{
  /**
   * Default constructor that passes through a pre-constructed throwable object.
   * @param cause throwable
   */
  public AsyncTaskRuntimeException(Throwable cause)
  {
    super(cause);
  }

  /**
   * Constructor that takes an error message and throwable cause object
   * @param message String error message
   * @param cause Throwable object
   */
  public AsyncTaskRuntimeException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Constructor that takes an error message
   * @param message String error message
   */
  public AsyncTaskRuntimeException(String message)
  {
    super(message);
  }
  
  /**
   * The constructors only pass through to RuntimeException, so wrapped checked exceptions keep
   * their original cause.
   */
  private static final long serialVersionUID = 1L;
}
