package oracle.retail.apps.framework.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.OracleDriver;
import oracle.retail.apps.framework.facetedfilter.model.FacetedFilterRuntimeException;

public abstract class SimpleJdbcTransactionTemplate {

	/** One driver instance for all calls, so registering it again adds no entry to DriverManager. */
	private static final OracleDriver DRIVER = new OracleDriver();

	private String jdbcUrl;
	private String user;
	private String password;

	public SimpleJdbcTransactionTemplate(String jdbcUrl, String user, String password) {
		this.jdbcUrl = jdbcUrl;
		this.user = user;
		this.password = password;
	}

	/**
	 * Runs inside the transaction opened by execute(); its return value is passed back by
	 * execute().
	 */
	public abstract Object doExecute(Connection conn) throws Exception;

	/**
	 * Opens a JDBC Connection with the configured credentials, runs doExecute(connection), commits on success or
	 * rolls back on failure, and closes the Connection.
	 * 
	 * @throws FacetedFilterRuntimeException
	 *             wrapping any error raised while executing, committing, rolling back or closing
	 */
	public Object execute() {
		Connection connection = null;
		try {

			// The driver is registered before connecting; the first call adds it, later ones find it there.
			DriverManager.registerDriver(DRIVER);
			connection = DriverManager.getConnection(jdbcUrl, user, password);
			connection.setAutoCommit(false);

			Object result = doExecute(connection);

			// Commit sits inside the try, so a failed commit also leads to rollback.
			commit(connection);

			return result;

		} catch (Exception ex) {
			// Connection is still null if connecting failed, and rollback then does nothing. An
			// exception from rollback replaces the original one.
			rollback(connection);
			throw new FacetedFilterRuntimeException(ex);
		} finally {
			// Always runs. An exception thrown while closing replaces the result or the pending
			// exception.
			closeConnection(connection);
		}
	}

	/**
	 * Closes target JDBC Connection
	 */
	protected void closeConnection(Connection conn) {
		try {
			// Null is accepted so cleanup after a failed connect is a no-op.
			if (conn == null)
				return;
			conn.close();
		} catch (SQLException e) {
			throw new FacetedFilterRuntimeException(e);
		}
	}

	protected void commit(Connection conn) {
		try {
			if (conn == null)
				return;
			conn.commit();
		} catch (SQLException e) {
			throw new FacetedFilterRuntimeException(e);
		}
	}

	protected void rollback(Connection conn) {
		try {
			if (conn == null)
				return;
			conn.rollback();
		} catch (SQLException e) {
			throw new FacetedFilterRuntimeException(e);
		}
	}
}
