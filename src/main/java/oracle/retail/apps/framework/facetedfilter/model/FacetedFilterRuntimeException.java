package oracle.retail.apps.framework.facetedfilter.model;

/**
 * Unchecked wrapper, so callers need not declare database or config failures.
 */
public class FacetedFilterRuntimeException extends RuntimeException {
  @SuppressWarnings("compatibility:3169188084254257874")
  private static final long serialVersionUID = 6128703570992751591L;

  /**
   * Default constructor
   */
  public FacetedFilterRuntimeException() {
      // No message and no cause.
      super();
  }

  /**
   * Constructor used to delegate throwables to the FacetedFilterRuntimeException
   * @param throwable - Root cause
   *
   */
  public FacetedFilterRuntimeException(Throwable throwable) {
      // The message is taken from the cause, as RuntimeException does.
      super(throwable);
  }

  /**
   * Constructor used to delegate message and throwables to the FacetedFilterRuntimeException
   * @param message - Exception message
   * @param throwable - Root cause
   *
   */
  public FacetedFilterRuntimeException(String message, Throwable throwable) {
      super(message, throwable);
  }

  /**
   * Constructor used to delegate message to the FacetedFilterRuntimeException
   * @param message - Exception message
   *
   */
  public FacetedFilterRuntimeException(String message) {
      super(message);
  }
}
