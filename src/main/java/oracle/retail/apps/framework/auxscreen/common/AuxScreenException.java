package oracle.retail.apps.framework.auxscreen.common;

/**
 * Base exception class for the AUX SCREEN Framework when exception are not handled elsewhere
 *
 */
public class AuxScreenException extends RuntimeException
{
/**
 * Fixed version id, so serialized forms stay compatible across builds that leave the fields
 * unchanged.
 */
private static final long serialVersionUID = 1L;

/**
 * @see java.lang.RuntimeException
 * @param message
 * @param cause
 * @param enableSuppression
 * @param writableStackTrace
 */
public AuxScreenException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) 
{
	// The last two flags pass straight to RuntimeException; false for either turns off suppressed
	// exceptions or stack trace capture.
	super(message, cause, enableSuppression, writableStackTrace);
}

/**
 * @see java.lang.RuntimeException
 * @param cause
 */
public AuxScreenException(Throwable cause) 
{
	super(cause);
}

/**
 * @see java.lang.RuntimeException
 * @param message
 * @param cause
 */
public AuxScreenException(String message, Throwable cause) 
{
	super(message, cause);
}

/** 
 * @see java.lang.RuntimeException
 * @param message
 */
public AuxScreenException(String message) 
{
	super(message);
}

/**
 * @see java.lang.RuntimeException
 */
public AuxScreenException() {}

}
