package oracle.retail.apps.framework.asynctask.publicmodel.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.JboException;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTask;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskDataSourceContext;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskRuntimeException;
import oracle.retail.apps.framework.asynctask.publicmodel.common.AsyncTaskStatus;
import oracle.retail.apps.framework.jdbc.JdbcTemplate;
import oracle.retail.apps.framework.jdbc.util.AppsDBUtils;

/**
 * Implementation of the Data Access Object providing database access for AsyncTask objects.
 *
 */
public class AsyncTaskDaoImpl implements AsyncTaskDao {

    // SQL statements
    private static final String SQL_GET_NEXT_ASYNC_TASK_ID_FROM_SEQ =
            "SELECT RAF_ASYNC_TASK_ID_SEQ.NEXTVAL FROM DUAL";

    /**
     * The placeholders bind in column order; there are 15 columns and 15 markers, so adding a
     * column means adding a marker and a matching argument in createNewAsyncTask.
     */
    private static final String SQL_INSERT_NEW_ASYNCTASK =
        " INSERT INTO RAF_ASYNC_TASK " +
        "(ASYNC_TASK_ID," +
        "APPLICATION_CODE, " +
        "TASK_DESC, " +
        "TASK_CONTEXT," +
        "STATUS," +
        "TASK_COMMAND_CLASS_NAME," +
        "PUBLISH_TIMESTAMP," +
        "PROCESS_START_TIMESTAMP," +
        "PROCESS_END_TIMESTAMP," +
        "PROCESS_ERROR_TXT," +
        "CREATED_BY," +
        "CREATE_DATE," +
        "LAST_UPDATED_BY," +
        "LAST_UPDATE_DATE," +
        "OBJECT_VERSION_NUMBER)" +
        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

    /**
     * The last placeholder is the WHERE key, so updateAsyncTask must pass the task ID after the
     * fourteen SET values. The statement does not check OBJECT_VERSION_NUMBER, so a stale copy
     * overwrites a newer row.
     */
    private static final String SQL_UPDATE_ASYNCTASK =
        " UPDATE RAF_ASYNC_TASK " +
        "SET APPLICATION_CODE = ? , " +
        "TASK_DESC = ?, " +
        "TASK_CONTEXT = ?," +
        "STATUS = ?," +
        "TASK_COMMAND_CLASS_NAME = ?," +
        "PUBLISH_TIMESTAMP = ?," +
        "PROCESS_START_TIMESTAMP = ?," +
        "PROCESS_END_TIMESTAMP = ?," +
        "PROCESS_ERROR_TXT = ?," +
        "CREATED_BY = ?," +
        "CREATE_DATE = ?," +
        "LAST_UPDATED_BY = ?," +
        "LAST_UPDATE_DATE = ?," +
        "OBJECT_VERSION_NUMBER = ? " +
        "WHERE ASYNC_TASK_ID = ? ";

    private static final String SQL_SELECT_ASYNCTASKS =
        " SELECT " +
        "ASYNC_TASK_ID," +
        "APPLICATION_CODE," +
        "TASK_DESC," +
        "TASK_CONTEXT," +
        "STATUS," +
        "TASK_COMMAND_CLASS_NAME," +
        "PUBLISH_TIMESTAMP," +
        "PROCESS_START_TIMESTAMP," +
        "PROCESS_END_TIMESTAMP," +
        "PROCESS_ERROR_TXT," +
        "CREATED_BY," +
        "CREATE_DATE," +
        "LAST_UPDATED_BY," +
        "LAST_UPDATE_DATE," +
        "OBJECT_VERSION_NUMBER " +
        "FROM RAF_ASYNC_TASK ";
    
    /**
     * Called by name through AppsDBUtils; the argument list built in updateAsyncTaskAutoTran must
     * match this procedure's parameter order.
     */
    private static final String UPDATE_ASYNCTASK_AUTOTRAN = 
        "RAF_ASYNC_TASK_PKG.UPDATE_ASYNC_TASK_AUTOTRAN";

    private static final String DELETE_ASYNC_TASK =
        "RAF_ASYNC_TASK_PKG.DELETE_ASYNC_TASK";
    
    // the data-source related objects
    private AsyncTaskDataSourceContext dataSourceContext;

    private static final ADFLogger LOGGER =
        ADFLogger.createADFLogger(AsyncTaskDaoImpl.class);

    public AsyncTaskDaoImpl(AsyncTaskDataSourceContext dataSourceContext) {
        this.dataSourceContext = dataSourceContext;
    }
    
    /**
     * Return the AsyncTask with the specified asyncTaskId.
     * @param asyncTaskId The ID of the AsyncTask to be returned.  The value in ASYNC_TASK_ID is the unique numeric identifier of a AsyncTask.
     * @return AsyncTask A single AsyncTask identified by the asyncTaskId, or null if the ID is null or no AsyncTask with this ID can be found.
     * @throws AsyncTaskRuntimeException if more than one row has been selected by the SQL statement
     * 
     */
    @Override
    public AsyncTask readAsyncTask(Long asyncTaskId) {
        try {
            if (null == asyncTaskId) {
                return null;
            }
            JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
            // The ID filter is appended to the shared column list so the mapper below can read
            // every column by name.
            final String sql = SQL_SELECT_ASYNCTASKS + " WHERE ASYNC_TASK_ID = ? ";
            List<AsyncTask> result =
                jdbc.query(sql, new JdbcTemplate.RowMapper<AsyncTask>() {
                    @Override
                    public AsyncTask mapRow(ResultSet rs, int rowNum) throws Exception {
                        AsyncTask asyncTask = new AsyncTask();
                        // getLong returns 0 for SQL NULL; ASYNC_TASK_ID is the key here, but a
                        // null OBJECT_VERSION_NUMBER would also read as 0.
                        asyncTask.setAsyncTaskId(rs.getLong("ASYNC_TASK_ID"));
                        asyncTask.setApplicationCode(rs.getString("APPLICATION_CODE"));
                        asyncTask.setTaskDescription(rs.getString("TASK_DESC"));
                        asyncTask.setTaskContext(rs.getString("TASK_CONTEXT"));
                        // The stored status string is turned back into an AsyncTaskStatus; inserts
                        // and updates write it with toString, so both directions must agree.
                        asyncTask.setStatus(AsyncTaskStatus.get(rs.getString("STATUS")));
                        asyncTask.setTaskCommandClassName(rs.getString("TASK_COMMAND_CLASS_NAME"));
                        asyncTask.setPublishTimestamp(rs.getTimestamp("PUBLISH_TIMESTAMP"));
                        asyncTask.setProcessStartTimestamp(rs.getTimestamp("PROCESS_START_TIMESTAMP"));
                        asyncTask.setProcessEndTimestamp(rs.getTimestamp("PROCESS_END_TIMESTAMP"));
                        asyncTask.setErrorText(rs.getString("PROCESS_ERROR_TXT"));
                        asyncTask.setCreatedBy(rs.getString("CREATED_BY"));
                        asyncTask.setCreateDate(rs.getTimestamp("CREATE_DATE"));
                        asyncTask.setLastUpdatedBy(rs.getString("LAST_UPDATED_BY"));
                        asyncTask.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DATE"));
                        asyncTask.setObjectVersionNumber(rs.getLong("OBJECT_VERSION_NUMBER"));

                        return asyncTask;
                    }
                }, new Object[] { asyncTaskId });

            // An empty result means the ID does not exist; the caller gets null rather than an
            // exception.
            if (null == result || result.isEmpty()) {
                if (isFineEnabled()) {
                    getLogger().fine("SQL returned no rows for async task id  " +
                                     asyncTaskId);
                }
                return null;
            }
            return result.get(0);
        } catch (JdbcTemplate.TooManyRowsException e) {
            getLogger().severe("Too many rows found for async task id " +
                               asyncTaskId);
            throw new AsyncTaskRuntimeException(e);
        }
    }

    /**
     * Inserts a new task, assigning the next sequence ID if none is set, and sets the audit information
     * with the object version number 1.
     *
     * @param asyncTask Task which is to be saved.  This object should already have been fully validated.
     * @return The task including audit information and object version number.
     */
    @Override
    public final AsyncTask createNewAsyncTask(AsyncTask asyncTask, 
                                           String userId) {
        JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
        // Audit times come from the database clock, not the application server, so all rows share
        // one time source.
        Timestamp now = jdbc.getCurrentDBTime();

        // A caller may supply its own ID; only a null ID draws a new value from the sequence.
        if (asyncTask.getAsyncTaskId() == null) {
            asyncTask.setAsyncTaskId(getNextAsyncTaskId());            
        }
        asyncTask.setCreatedBy(userId);
        asyncTask.setCreateDate(now);

        asyncTask.setLastUpdatedBy(userId);
        asyncTask.setLastUpdateDate(now);
        // Every new row starts at version 1; each update adds 1, so a task updated twice holds 3.
        asyncTask.setObjectVersionNumber(1l);

        jdbc.update(SQL_INSERT_NEW_ASYNCTASK, 
                    asyncTask.getAsyncTaskId(), 
                    asyncTask.getApplicationCode(), 
                    asyncTask.getTaskDescription(), 
                    asyncTask.getTaskContext(), 
                    asyncTask.getStatus().toString(), 
                    asyncTask.getTaskCommandClassName(), 
                    asyncTask.getPublishTimestamp(), 
                    asyncTask.getProcessStartTimestamp(), 
                    asyncTask.getProcessEndTimestamp(), 
                    asyncTask.getErrorText(), 
                    asyncTask.getCreatedBy(), 
                    asyncTask.getCreateDate(), 
                    asyncTask.getLastUpdatedBy(), 
                    asyncTask.getLastUpdateDate(), 
                    asyncTask.getObjectVersionNumber());

        return asyncTask;
    }

    /**
     * Updates the AsyncTask through a stored procedure in its own transaction and returns it with a new set of
     * audit information including a new object version number.
     *
     * @param asyncTask The reference of the asyncTask to be modified.
     * @param userId The current user ID.
     * @return The asyncTask including audit information.
     */
    @Override
    public AsyncTask updateAsyncTaskAutoTran(AsyncTask asyncTask, 
                                             String userId) {

        Connection connection = null;
        JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
        Timestamp now = jdbc.getCurrentDBTime();
        asyncTask.setLastUpdatedBy(userId);
        asyncTask.setLastUpdateDate(now);
        // The version and audit fields change on the object before the stored call runs, so a
        // failed call leaves the caller holding a bumped version that was never saved.
        asyncTask.setObjectVersionNumber(asyncTask.getObjectVersionNumber() +
                                         1L);
        
        // The order here is fixed by the stored procedure: ID, status, start, end, error text,
        // update date, updated-by, version. Note the date comes before the user, unlike the SQL
        // statements in this class.
        Object[] parameters = { asyncTask.getAsyncTaskId(),
                                asyncTask.getStatus().toString(),
                                asyncTask.getProcessStartTimestamp(),
                                asyncTask.getProcessEndTimestamp(), 
                                asyncTask.getErrorText(), 
                                asyncTask.getLastUpdateDate(), 
                                asyncTask.getLastUpdatedBy(), 
                                asyncTask.getObjectVersionNumber() 
                                };
        try {
            connection = getDataSourceContext().getConnection();
            AppsDBUtils.callRetailStoredFunction(connection,
                                      UPDATE_ASYNCTASK_AUTOTRAN,
                                      parameters);
        } catch (JboException e) {
            throw new AsyncTaskRuntimeException(e);
        }
        return asyncTask;
    }

    /**
     * Updates the AsyncTask entity and returns it with a new set of audit information
     * including a new object version number.
     *
     * @param asyncTask The reference of the AsyncTask to be modified.
     * @param userId The current user ID.
     * @return The AsyncTask including audit information.
     */
    @Override
    public AsyncTask updateAsyncTask(AsyncTask asyncTask, String userId) {
        JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
        Timestamp now = jdbc.getCurrentDBTime();

        asyncTask.setLastUpdatedBy(userId);
        asyncTask.setLastUpdateDate(now);
        // The version is raised in memory before the write; the written row and the returned
        // object carry the same new number.
        asyncTask.setObjectVersionNumber(asyncTask.getObjectVersionNumber() + 1L);

        jdbc.update(SQL_UPDATE_ASYNCTASK, asyncTask.getApplicationCode(), 
                                         asyncTask.getTaskDescription(), 
                                         asyncTask.getTaskContext(), 
                                         asyncTask.getStatus().toString(), 
                                         asyncTask.getTaskCommandClassName(), 
                                         asyncTask.getPublishTimestamp(), 
                                         asyncTask.getProcessStartTimestamp(), 
                                         asyncTask.getProcessEndTimestamp(), 
                                         asyncTask.getErrorText(), 
                                         asyncTask.getCreatedBy(), 
                                         asyncTask.getCreateDate(), 
                                         asyncTask.getLastUpdatedBy(), 
                                         asyncTask.getLastUpdateDate(), 
                                         asyncTask.getObjectVersionNumber(),
                                         asyncTask.getAsyncTaskId() //where
                                         );
        return asyncTask;
    }

    /**
     * Get the next available sequence ID for a request.
     * @return Returns the next available sequence from the RAF_ASYNC_TASK_ID_SEQ sequence
     */
    @Override
    public Long getNextAsyncTaskId() {
        try {
            JdbcTemplate jdbc = new JdbcTemplate(getDataSourceContext().getConnection());
            // Each call consumes a sequence value even if the caller never inserts the row, so IDs
            // can have gaps.
            return jdbc.queryForLong(SQL_GET_NEXT_ASYNC_TASK_ID_FROM_SEQ);
        } catch (JdbcTemplate.TooManyRowsException e) {
            // nothing can be done here
            throw new AsyncTaskRuntimeException(e);
        }
    }


    /**
     * Centralized handling of releasing any JDBC resources.
     *
     * @param s JDBC Statement to be closed (can be null)
     * @param rs JDBC Resultset to be closed (can be null)
     * @throws AsyncTaskRuntimeException wrapping any SQLException
     */
    protected void closeStatementAndResult(Statement s, ResultSet rs) {
        try {
            // The result set is closed before its statement; a failure on either is raised as
            // AsyncTaskRuntimeException and the other may stay open.
            if (null != rs && !rs.isClosed()) {
                rs.close();
            }
            if (null != s && !s.isClosed()) {
                s.close();
            }
        } catch (SQLException sqle) {
            // one (or both) of these aren't going to go well, so translate this into a runtime
            // fatal exception
            throw new AsyncTaskRuntimeException(sqle);
        }
    }
    

    protected void setDataSourceContext(AsyncTaskDataSourceContext dataSourceContext) {
        this.dataSourceContext = dataSourceContext;
    }

    /**
     * @return DataSourceContext providing access to connections
     */
    @Override
    public AsyncTaskDataSourceContext getDataSourceContext() {
        return dataSourceContext;
    }

    /**
     * @return ADFLogger for this class
     */
    protected ADFLogger getLogger() {
        return LOGGER;
    }

    /**
     * @return true if logging level enables fine logging; false otherwise
     */
    protected boolean isFineEnabled() {
        return getLogger().isLoggable(Level.FINE);
    }
    
    /**
     * @return true if logging level enables info logging; false otherwise
     */
    protected boolean isInfoEnabled() {
        return getLogger().isLoggable(Level.INFO);
    }
    
    /**
     * Delete the AsyncTasks which are older than the given number of days
     */
    @Override
    public void deleteAsyncTask(Long noOfDays){
        
        Connection connection = null;
        // The number of days is passed unchanged to the stored procedure, which decides which
        // tasks count as older.
        Object[] parameters = {noOfDays}; 
        try{
            connection = getDataSourceContext().getConnection();
            AppsDBUtils.callRetailStoredFunction(connection,DELETE_ASYNC_TASK,parameters);
        }catch(JboException e){
            throw new AsyncTaskRuntimeException(e);                        
        }
    }
     
}
