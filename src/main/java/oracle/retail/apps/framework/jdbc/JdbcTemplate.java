/*
 * Runs parameterized SQL through a DataSource that hands out statements, either from an ADF
 * DBTransaction or from a plain JDBC Connection, chosen by the constructor used. query binds the
 * varargs values by position, executes, and passes each row with its 1-based number to a
 * RowMapper, collecting the mapped values in a list; queryForMap, queryForString and queryForLong
 * are built on it. A per-instance row cap, 1000 by default, makes query throw TooManyRowsException
 * when a row past the cap is fetched, while null or a value of zero or less turns the cap off.
 * update and getCurrentDBTime use the same statement source, and the query, update and time
 * methods close their statements in finally, wrapping SQL errors in JdbcRuntimeException.
 */
package oracle.retail.apps.framework.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.server.DBTransaction;

public class JdbcTemplate {

	/**
	 * Cap applied by the constructors that take no explicit limit.
	 */
	private static final Long DEFAULT_RESULT_SET_MAX = 1000L;
	private DataSource dataSource;

	/**
	 * Checked exception, so callers of query and its helpers must handle the row cap; the message
	 * carries the limit and the SQL text.
	 */
	public static class TooManyRowsException extends Exception {
		public TooManyRowsException(Long violatedRowLimit, String sqlQuery) {
			this(violatedRowLimit.intValue(), sqlQuery);
		}

		public TooManyRowsException(int violatedRowLimit, String sqlQuery) {
			super(String.format(
					"SQL query returned more than %d rows.  Use ORJdbcTemplate.setResultSetMax(N) to increase the limit or set it to null to remove the limit. SQL Query : %s",
					violatedRowLimit, sqlQuery));
		}
	}

	/**
	 * rowNum starts at 1 for the first row, as counted in query.
	 */
	public static interface RowMapper<Q> {
		public Q mapRow(ResultSet resultSet, int rowNum) throws Exception;
	}

	/**
	 * Maps each row returned by the query to a map of column name to column value.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Map<String, Object>> queryForMap(String sql, Object... params) throws TooManyRowsException {
		return query(sql, new RowMapper<Map<String, Object>>() {
			public Map<String, Object> mapRow(ResultSet rs, int rowNum) throws SQLException {
				Map<String, Object> row = new HashMap();
				ResultSetMetaData rsmd = rs.getMetaData();
				// JDBC column indexes are 1-based, hence i + 1; each value is then read back by
				// its column label and keyed by that label.
				for (int i = 0; i < rsmd.getColumnCount(); i++) {
					String colName = rsmd.getColumnName(i + 1);
					Object colVal = rs.getObject(colName);
					row.put(colName, colVal);
				}
				return row;
			}
		}, params);
	}

	public String queryForString(String sql, Object... params) throws TooManyRowsException {
		List<String> results = query(sql, new RowMapper<String>() {
			public String mapRow(ResultSet rs, int rowNum) throws SQLException {
				return rs.getString(1);
			}
		}, params);
		// With assertions disabled, an empty result makes get(0) throw IndexOutOfBoundsException,
		// and any rows after the first are ignored.
		assert (results.size() == 1);
		return results.get(0);
	}

	public Long queryForLong(String sql, Object... params) throws TooManyRowsException {
		List<Long> results = query(sql, new RowMapper<Long>() {
			public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
				// getLong yields 0 for SQL NULL, so a NULL value comes back as 0L rather than
				// null.
				return rs.getLong(1);
			}
		}, params);
		assert (results.size() == 1);
		return results.get(0);
	}

	private Long resultSetMax;

	public JdbcTemplate(DBTransaction dbTransaction) {
		this(dbTransaction, DEFAULT_RESULT_SET_MAX);
	}

	public JdbcTemplate(DBTransaction dbTransaction, Long resultSetMax) {
		this.dataSource = new ADFDbTransaction(dbTransaction);
		this.resultSetMax = resultSetMax;
	}

	public JdbcTemplate(Connection connection) {
		this(connection, DEFAULT_RESULT_SET_MAX);
	}

	public JdbcTemplate(Connection connection, Long resultSetMax) {
		this.dataSource = new GenericDbConnection(connection);
		this.resultSetMax = resultSetMax;
	}

	public static class ADFDbTransaction implements DataSource {
		private DBTransaction dbTransaction;

		public ADFDbTransaction(DBTransaction dbTran) {
			this.dbTransaction = dbTran;
		}

		public PreparedStatement createPreparedStatement(String sql) {
			return dbTransaction.createPreparedStatement(sql, -1);
		}

		public CallableStatement createCallableStatement(String sqlCall) {
			return dbTransaction.createCallableStatement(sqlCall, -1);
		}

		/**
		 * Gets the Connection by preparing a trivial statement and asking it for its owner; only
		 * the statement is closed, so the returned connection stays open.
		 */
		public Connection getConnection() {
			PreparedStatement ps = null;
			try {
				ps = createPreparedStatement("select 1 from dual");
				return ps.getConnection();
			} catch (SQLException e) {
				throw new JdbcRuntimeException(e);
			} finally {
				try {
					if (ps != null) {
						ps.close();
					}
				} catch (SQLException e) {
					throw new JdbcRuntimeException(e);
				}
			}
		}
	}

	public static class GenericDbConnection implements DataSource {

		private Connection connection;

		public GenericDbConnection(Connection conn) {
			connection = conn;
		}

		public PreparedStatement createPreparedStatement(String sql) {
			try {
				return connection.prepareStatement(sql);
			} catch (SQLException e) {
				throw new JdbcRuntimeException(e);
			}
		}

		public CallableStatement createCallableStatement(String sqlCall) {
			try {
				return connection.prepareCall(sqlCall);
			} catch (SQLException e) {
				throw new JdbcRuntimeException(e);
			}
		}

		public Connection getConnection() {
			// Returns the exact Connection given to the constructor.
			return this.connection;
		}
	}

	public static interface DataSource {
		public PreparedStatement createPreparedStatement(String sql);

		public CallableStatement createCallableStatement(String sqlCall);

		public Connection getConnection();
	}

	public Timestamp getCurrentDBTime() {
		PreparedStatement st = null;
		String sql = "SELECT SYSDATE FROM DUAL";
		ResultSet rs = null;
		Timestamp ts = null;
		try {
			st = dataSource.createPreparedStatement(sql);
			rs = st.executeQuery();
			// Keeps the last row's value; with no row the method returns null.
			while (rs.next()) {
				ts = rs.getTimestamp(1);
			}
		} catch (Exception e) {
			throw new JdbcRuntimeException(e);
		} finally {
			close(rs);
			close(st);
		}
		return ts;
	}

	public int update(String sql, Object... params) {
		PreparedStatement st = null;
		try {
			st = dataSource.createPreparedStatement(sql);
			int i = 1;
			for (Object p : params) {
				st.setObject(i, p);
				i++;
			}
			return st.executeUpdate();
		} catch (SQLException e) {
			throw new JdbcRuntimeException("Error executing update: " + sql, e);
		} finally {
			close(st);
		}
	}

	public <Q> List<Q> query(String sql, RowMapper<Q> rowMapper, Object... params) throws TooManyRowsException {
		PreparedStatement st = null;
		ResultSet rs = null;
		List<Q> results = new ArrayList<Q>();
		try {
			st = dataSource.createPreparedStatement(sql);
			int i = 1;
			// Values bind in order, so params ("A", 5) set placeholder 1 to "A" and placeholder 2
			// to 5.
			for (Object p : params) {
				st.setObject(i, p);
				i++;
			}
			rs = st.executeQuery();

			// i is reused as the 1-based row counter passed to the mapper.
			i = 1;
			while (rs.next()) {
				// With resultSetMax 1000, rows 1 to 1000 are mapped; fetching row 1001 gives i =
				// 1001 > 1000, so the exception is thrown and the partial list is dropped.
				if ((resultSetMax != null) && (resultSetMax > 0)) {
					if (i > resultSetMax) {
						throw new TooManyRowsException(resultSetMax, sql);
					}
				}
				results.add(rowMapper.mapRow(rs, i));
				i++;
			}
		} catch (TooManyRowsException e) {
			// Rethrown as is so the general catch below does not wrap it as a
			// JdbcRuntimeException.
			throw e;
		} catch (Exception e) {
			// Exceptions thrown by the RowMapper land here too and are wrapped with the SQL text.
			throw new JdbcRuntimeException("Error executing query: " + sql, e);
		} finally {
			// The result set is closed before the statement that produced it.
			close(rs);
			close(st);
		}
		return results;
	}

	/**
	 * Null-safe, so finally blocks can call it even when statement creation failed.
	 */
	public void close(Statement st) {
		try {
			if (st != null)
				st.close();
		} catch (SQLException e) {
			throw new JdbcRuntimeException(e);
		}
	}

	public void close(ResultSet rs) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
			throw new JdbcRuntimeException(e);
		}
	}

	/**
	 * Takes effect on later query calls; null or a value of zero or less disables the cap.
	 */
	public void setResultSetMax(Long resultSetMax) {
		this.resultSetMax = resultSetMax;
	}

	public Long getResultSetMax() {
		return this.resultSetMax;
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}
}
