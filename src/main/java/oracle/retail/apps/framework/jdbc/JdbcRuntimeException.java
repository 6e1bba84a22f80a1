package oracle.retail.apps.framework.jdbc;

import oracle.retail.apps.framework.facetedfilter.model.FacetedFilterRuntimeException;

/**
 * Unchecked wrapper of a failed JDBC call. It extends the faceted-filter runtime exception, which callers
 * of {@link JdbcTemplate} catch to roll back.
 */
public class JdbcRuntimeException extends FacetedFilterRuntimeException {

	public JdbcRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * The message adds context to the failed JDBC call; the message and the cause are both passed
	 * on unchanged.
	 */
	public JdbcRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
