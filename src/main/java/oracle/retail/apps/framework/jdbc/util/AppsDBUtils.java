package oracle.retail.apps.framework.jdbc.util;

import com.sun.rowset.CachedRowSetImpl;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.JboException;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ORAData;

/**
 * This class contains utility methods for calling stored procedures or functions.
 * Also contains other utility method for internal use.
 */
public final class AppsDBUtils {
    
    /**
     * Prevents instantiation of this class that contains only static methods.
     */
    private AppsDBUtils() {
    }

    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(AppsDBUtils.class);
    private static final String SQL_EXCEPTION_OCCURED = "SQLException occured. ";

    /**
     * Calls the given database stored procedure using the given JDBC connection.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param procedureName Procedure name to be called, example "pkg_name.procedure_name"
     * @param parameters    Parameters to procedure. Without parameter use empty array.
     * 
     * @throws JboException if parameter types are not suitable.
     */
    public static void callStoredProcedure(Connection connection, String procedureName, Object... parameters) {
        if (LOGGER.isInfo()) {
            LOGGER.info("Calling Stored Procedure:" + procedureName);
        }
        String paramString = createParamString(parameters);
        CallableStatement cs = null;
        try {
            // The procedure name is concatenated into the SQL text, while parameter values are
            // always bound through placeholders.
            cs = connection.prepareCall("{ call " + procedureName + paramString + " }");
            if (LOGGER.isFine()) {
                LOGGER.fine("CallableStatment: { call " + procedureName + paramString + " }");
            }
            callStoredProcedureOrFuction(false, cs, parameters);
            
            if (LOGGER.isInfo()) {
                LOGGER.info("Done calling Stored Procedure:" + procedureName);
            }
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
    }

    /**
     * <p>Calls the given database stored function using the given JDBC connection.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * A returned ResultSet is converted to a CachedRowSet.</p>
     * 
     * @param functionName Function name to be called, example "pkg_name.function_name"
     * @param sqlReturnType the type of return value from the function, an SQL type value can be found at java.sql.Types
     * @param parameters    Parameters to function
     * @return The return value of the function
     * 
     * @throws JboException if parameter types are not suitable.
     * @see java.sql.Types
     */
    public static Object callStoredFunction(Connection connection, String functionName, int sqlReturnType, Object... parameters) {
        if (LOGGER.isInfo()) {
            LOGGER.info("Calling Stored Function:" + functionName);
        }
        String paramString = createParamString(parameters);
        CallableStatement cs = null;
        try {
            // The return value takes placeholder 1, so the function's own parameters start at
            // placeholder 2.
            cs = connection.prepareCall("{ ? = call " + functionName + paramString + " }");
            if (LOGGER.isFine()) {
                LOGGER.fine("CallableStatment: { ? = call " + functionName + paramString + " }");
            }
            if (LOGGER.isFine()) {
                LOGGER.fine("Registering the return type of the function as " + JDBCType.type(sqlReturnType) + " at index 1.");
            }
            // Must be registered before execute; the type code given by the caller controls how
            // getObject converts the result.
            cs.registerOutParameter(1, sqlReturnType);
            callStoredProcedureOrFuction(true, cs, parameters);
            // A returned ResultSet is copied into a CachedRowSet for the same reason: the
            // statement closes before the caller reads the rows.
            Object obj = cs.getObject(1);
            if (obj instanceof ResultSet) {
                if (LOGGER.isFine()) {
                    LOGGER.fine("Function return is a ResultSet, creating CachedRowSet from the ResultSet.");
                }
                obj = createCachedRowset((ResultSet) obj);
            }
            
            if (LOGGER.isInfo()) {
                LOGGER.info("");
                LOGGER.info("Return value      : " + obj);
                if (obj != null) {
                    LOGGER.info("Return value type : " + obj.getClass().getName());
                }
            }
            if (LOGGER.isInfo()) {
                LOGGER.info("Done calling Stored Function:" + functionName);
            }
            return obj;
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Executes anonymous block using the JDBC connection of the given {@link DBTransaction}.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param anonymousBlock Anonymous block's statement for jdbc
     * @param parameters    Parameters to anonymous block's statement for jdbc. Without parameter use empty array.
     * 
     * @throws JboException if parameter types are not suitable.
     * 
     */
    public static void callAnonymousBlock(DBTransaction dbTransaction, String anonymousBlock, Object... parameters) {
        // The connection is borrowed from a throwaway statement of the transaction so the call
        // runs inside that same transaction. Only the statement is closed; the connection stays
        // open and belongs to the transaction.
        Connection con = null;
        PreparedStatement ps = null;
        try {
            ps = getPreparedStatement(dbTransaction);
            con = getConnection(ps); 
            callAnonymousBlock(con, anonymousBlock, parameters);
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
    }
    /**
     * Executes anonymous block using the given connection instance.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param anonymousBlock Anonymous block's statement for jdbc
     * @param parameters    Parameters to anonymous block's statement for jdbc. Without parameter use empty array.
     * 
     * @throws JboException if parameter types are not suitable.
     * 
     */
    public static void callAnonymousBlock(Connection con, String anonymousBlock, Object... parameters) {
        if (LOGGER.isInfo()) {
            LOGGER.info("Calling Anonymous Block:");
        }
        
        CallableStatement cs = null;
        try {
            cs = con.prepareCall(anonymousBlock);
            if (LOGGER.isFine()) {
                LOGGER.fine("CallableStatment is: " + anonymousBlock);
            }
            callStoredProcedureOrFuction(false, cs, parameters);
            
            if (LOGGER.isInfo()) {
                LOGGER.info("Done calling Anonymous Block:");
            }
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
    }

    /**
     * Internal method to call stored procedure/function.
     */
    private static void callStoredProcedureOrFuction(boolean isFunction, CallableStatement cs, Object... parameters) throws SQLException {
        // JDBC parameter positions start at 1. For a function, position 1 is taken by the return
        // value registered by the caller, so the first element of parameters binds at 2; for a
        // procedure or block it binds at 1. Example: three parameters bind at 2..4 for a function
        // and 1..3 otherwise.
        int index = 0;
        if (parameters != null) {
            for (int idx = 0; idx < parameters.length; idx++) {
                if (isFunction) {
                    index = idx + 2;
                } else {
                    index = idx + 1;
                }
                if(parameters[idx] instanceof SQLParam) {
                    SQLParam param = (SQLParam) parameters[idx];
                    if (LOGGER.isFine()) {
                         LOGGER.fine("Index " + index + ": " + param.toString());
                    }
                    // OUT and INOUT parameters must be registered before execute; an INOUT one is
                    // also given its input value below.
                    if (param.getParamType().equals(ParamType.OUT) || param.getParamType().equals(ParamType.INOUT)) {
                        if(param.isRefOrArrayOrStruct()) {
                            if (LOGGER.isFine()) {
                                LOGGER.fine("Registering REF, ARRAY or STRUCT parameter at index " + index + " sqlType:" + JDBCType.type(param.getSqlTypeCode()) + " typeName:" + param.getSqlTypeName());
                            }
                            cs.registerOutParameter(index, param.getSqlTypeCode(), param.getSqlTypeName());
                        } else {
                            if (LOGGER.isFine()) {
                                LOGGER.fine("Registering standard parameter at index " + index + " typeName:" + JDBCType.type(param.getSqlTypeCode()));
                            }
                            cs.registerOutParameter(index, param.getSqlTypeCode());
                        }
                    }
                    // A null value can only be bound with an explicit SQL type, so null values go
                    // through setNull with the type code; REF, ARRAY and STRUCT also need the SQL
                    // type name.
                    if(param.getValue() == null ) {
                        if(LOGGER.isFine()) {
                            LOGGER.fine("Entered value is null at index " + index);
                        }
                        if(param.isRefOrArrayOrStruct()) {
                            if (LOGGER.isFine()) {
                                LOGGER.fine("Calling setNull for REF, ARRAY or STRUCT parameter at index " + index + " sqlType:" + JDBCType.type(param.getSqlTypeCode()) + " typeName:" + param.getSqlTypeName());
                            }
                            cs.setNull(index, param.getSqlTypeCode(), param.getSqlTypeName());
                        } else if(param.getSqlTypeCode() != JDBCType.CURSOR.typeCode()){
                            if (LOGGER.isFine()) {
                                LOGGER.fine("Calling setNull for standard parameter at index " + index + " typeName:" + JDBCType.type(param.getSqlTypeCode()));
                            }
                            cs.setNull(index, param.getSqlTypeCode());
                        }
                    } else {
                        if (LOGGER.isFine()) {
                             LOGGER.fine("Setting " + param.getValue() + " at index " + index);
                        }
                        cs.setObject(index, param.getValue());
                    }
                } else {
                    if (LOGGER.isFine()) {
                        LOGGER.fine("Index " + index + " Value   : " + parameters[idx]);
                        if (parameters[idx] != null) {
                            LOGGER.fine("Index " + index + " JavaType: " + parameters[idx].getClass().getName());
                        }
                        LOGGER.fine("Setting " + parameters[idx] + " at index " + index);
                    }
                    cs.setObject(index, parameters[idx]);
                }
            }
        }
        
        if (LOGGER.isFine()) {
            LOGGER.fine("Before calling execute");
        }
        cs.execute();
        if (LOGGER.isFine()) {
            LOGGER.fine("After calling execute");
        }
        
        // Outputs are read only after execute, using the same index rule as the binding loop so
        // each value lands back in the SQLParam it came from.
        if (parameters != null) {
            for (int idx = 0; idx < parameters.length; idx++) {
                if (isFunction) {
                    index = idx + 2;
                } else {
                    index = idx + 1;
                }
                if(parameters[idx] instanceof SQLParam) {
                    SQLParam param = (SQLParam) parameters[idx];
                    if (param.getParamType().equals(ParamType.OUT) || param.getParamType().equals(ParamType.INOUT)) {
                        if (LOGGER.isFine()) {
                            LOGGER.fine("Getting output parameter at index " + index);
                        }
                        if(param.isRefOrArrayOrStruct()) {
                            // Reading a REF, ARRAY or STRUCT needs a way to build the Java object:
                            // an SQLData value or class is read through a type map, otherwise an
                            // ORAData value or factory is used. With neither, the call fails here,
                            // after execute.
                            if(!(param.getValue() instanceof SQLData) && param.getSqlTypeClass() == null) {
                                if(!(param.getValue() instanceof ORAData) && param.getORADataFactory() == null) {
                                    throw new IllegalArgumentException("For handling NULL return of REF, ARRAY or STRUCT types from the database, OradataFactory should be provided when using ORAData, sqlTypeClass should be provided when using SQLData.");
                                } else {
                                    if (LOGGER.isFine()) {
                                        LOGGER.fine("Output parameter at index " + index + " is REF, ARRAY or STRUCT. Using OradataFactory to set output value.");
                                    }
                                    // getORAData is an Oracle extension, so this branch requires
                                    // the statement to be an OracleCallableStatement.
                                    OracleCallableStatement  ocs = (OracleCallableStatement)cs;
                                    param.setValue(ocs.getORAData(index, param.getORADataFactory()));
                                }
                            } else {
                                // An explicit SQL type class wins over the class of the current
                                // value.
                                Class sqlTypeClass = param.getSqlTypeClass() != null ? param.getSqlTypeClass() : param.getValue().getClass();
                                if (LOGGER.isFine()) {
                                    LOGGER.fine("Output parameter at index " + index + " is REF, ARRAY or STRUCT. Using SQLData readSQL to set output value.");
                                }
                                Map<String, Class<?>> sqlTypeMap = new HashMap<String, Class<?>>();
                                sqlTypeMap.put(param.getSqlTypeName(), sqlTypeClass);         
                                param.setValue(cs.getObject(index, sqlTypeMap));
                            }
                        } else if(param.getSqlTypeCode() == JDBCType.CURSOR.typeCode()) {
                            // A cursor comes back as a live ResultSet tied to the statement; it is
                            // copied into a CachedRowSet so the rows stay readable after the
                            // statement is closed in the caller's finally block.
                            Object obj = cs.getObject(index);
                            if(obj instanceof ResultSet) {
                                if (LOGGER.isFine()) {
                                    LOGGER.fine("Output parameter at index " + index + " is of type: " + JDBCType.type(param.getSqlTypeCode()) + 
                                                ". Creating CachedRowset from the ResultSet object.");
                                }
                                obj = createCachedRowset((ResultSet)obj);
                            }
                            param.setValue(obj);
                        } else {
                            if (LOGGER.isFine()) {
                                LOGGER.fine("Output parameter at index " + index + " is a standard parameter. typeName:" + JDBCType.type(param.getSqlTypeCode()));
                            }
                            param.setValue(cs.getObject(index));
                        }
                        if (LOGGER.isFine()) {
                            LOGGER.fine("After getting output parameter at index " + index + ": " + param.toString());
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds a Java-to-JDBC type table to the log only for driver error code 17004, which the driver
     * raises for an invalid column type.
     */
    private static void printFriendlyMessage(SQLException e) {
        // ORA-17004: Invalid column type
        if (e.getErrorCode() == 17004) {
            LOGGER.severe("");
            LOGGER.severe("Conversion of Java Type to JDBC type is based on following table. Please verify if you are passing correct Java type.");
            LOGGER.severe("If null value is entered then sql type code is required.");
            LOGGER.severe("String                  | VARCHAR");
            LOGGER.severe("java.math.BigDecimal    | NUMERIC");
            LOGGER.severe("boolean                 | BIT");
            LOGGER.severe("byte                    | TINYINT");
            LOGGER.severe("short                   | SMALLINT");
            LOGGER.severe("int                     | INTEGER");
            LOGGER.severe("long                    | BIGINT");
            LOGGER.severe("float                   | REAL");
            LOGGER.severe("byte[]                  | VARBINARY");
            LOGGER.severe("java.sql.Date           | DATE");
            LOGGER.severe("java.sql.Time           | TIME");
            LOGGER.severe("java.sql.Timestamp      | TIMESTAMP");
            LOGGER.severe("Clob                    | CLOB");
            LOGGER.severe("Blob                    | BLOB");
            LOGGER.severe("Array                   | ARRAY");
            LOGGER.severe("Struct                  | STRUCT");
            LOGGER.severe("Ref                     | REF");
            LOGGER.severe("Java class              | JAVA_OBJECT");
            LOGGER.severe("");
        }
    }

    /**
     * Builds one placeholder per parameter. Example: three parameters give "(?,?,?)", and none or
     * null gives "()". The trailing comma is removed afterwards.
     */
    private static String createParamString(Object... parameters) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                stringBuilder.append("?");
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");
        // Only the last comma in the buffer is removed, and the buffer holds no comma other than
        // the separators.
        int commaLastIndex = stringBuilder.lastIndexOf(",");
        if (commaLastIndex != -1) {
            stringBuilder.replace(commaLastIndex, commaLastIndex + 1, "");
        }
        return stringBuilder.toString();
    }

    /**
     * Utility method to convert Integer (0 or 1) to a corresponding boolean value.
     * 
     * @param param Integer parameter that has to be converted.
     * 
     * @return boolean 0 is converted to false, 1 it converted to true.
     */
    public static boolean int2boolean(Object param) {

        // Only an Integer of value 1 gives true; any other value, another type or null gives
        // false.
        if(param instanceof Integer) {
            int paramInt = ((Integer)param).intValue();
            switch (paramInt) {
                case 0: 
                    return false;
                case 1:
                    return true;
                default: 
                    return false;
            }            
        }
        return false;
    }

    /**
     * Utility method to convert a boolean value to a corresponding Integer 1 or 0.
     * 
     * @param param Boolean parameter that has to be converted.
     * 
     * @return int true is converted to 1, false is converted to 0.
     */
    public static int boolean2int(Object param) {
        // Only Boolean.TRUE gives 1; anything else, including null, gives 0.
        if(param instanceof Boolean) {
            Boolean paramBoolean = (Boolean)param;
            if(paramBoolean.booleanValue()) {
                return 1;
            }
            return 0;
        }
        return 0;
    }
    
    /**
     * Internal method to return a CachedRowSet object from the given result set object.
     */
    private static CachedRowSet createCachedRowset(ResultSet resultSet) throws SQLException {
        CachedRowSetImpl cachedRowSet = new CachedRowSetImpl();
        cachedRowSet.populate(resultSet);
        return cachedRowSet;
    }
    
    /**
     * Calls the given database stored function using the JDBC connection of the given {@link DBTransaction}.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param functionName Function name to be called, example "pkg_name.function_name"
     * @param sqlReturnType the type of return value from the function, an SQL type value can be found at java.sql.Types
     * @param parameters    Parameters to function
     * @return The return value of the function
     * 
     * @throws JboException if parameter types are not suitable.
     */
    public static Object callStoredFunction(DBTransaction dbTransaction, String functionName, int sqlReturnType, Object... parameters) {
        Object obj = null;
        Connection con = null;
        PreparedStatement ps = null;
        try {
            ps = getPreparedStatement(dbTransaction);
            con = getConnection(ps);
            obj = callStoredFunction(con, functionName, sqlReturnType, parameters);
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
        return obj;
    }
    
    /**
     * Calls the given database stored procedure using the JDBC connection of the given {@link DBTransaction}.
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param procedureName Procedure name to be called, example "pkg_name.procedure_name"
     * @param parameters    Parameters to procedure. Without parameter use empty array.
     * 
     * @throws JboException if parameter types are not suitable.
     */
    public static void callStoredProcedure(DBTransaction dbTransaction, String procedureName, Object... parameters) {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            ps = getPreparedStatement(dbTransaction);
            con = getConnection(ps);
            callStoredProcedure(con, procedureName, parameters);
        } catch (SQLException e) {
            LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
            printFriendlyMessage(e);
            throw new JboException(e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    LOGGER.severe(SQL_EXCEPTION_OCCURED + e.getMessage());
                }
            }
        }
    }
  
    /**
     * Calls the given database stored function using the given JDBC connection.
     * The function returns resultCode (Number) and its first parameter is an OUT resultError (String).
     * This method does not automatically commit or roll back the transaction.
     *
     * @param functionName Function name to be called, example "pkg_name.function_name"
     * @param parameters   Parameters to function
     * @return The return value of the function
     * 
     * @throws JboException if parameter types are not suitable, or if resultCode is 0 and resultError is set.
     */
    public static Object callRetailStoredFunction(Connection connection, String functionName, Object... parameters) {
        BigDecimal resultCode;
        String resultError = null;
        // Inserts an OUT VARCHAR parameter in front, so the caller's parameters move one place to
        // the right and the first of them binds at index 3.
        parameters = getFunctionParams(parameters);
        resultCode = (BigDecimal)callStoredFunction(connection, functionName, Types.NUMERIC, parameters);
        // Takes the error text from the inserted OUT parameter's value.
        resultError = (String)((SQLParam)parameters[0]).getValue();
        if (LOGGER.isFine()) {
            LOGGER.fine("resultError:" + resultError);
            LOGGER.fine("resultCode:"  + resultCode);
        }
        // A result code of 0 together with an error text becomes an exception; unboxing fails if
        // the function returns null.
        if (resultCode.intValue() == 0 && resultError != null) {
            throw new JboException(resultError);
        }
      return resultCode;
    }

    /**
     * Calls the given database stored procedure using the given JDBC connection.
     * First stored procedure parameter [0] is errorCode (Number) and [1] is errorMessage (String) 
     * This method does not automatically commit or roll back the transaction.
     * Does not alter the transaction level of the supplied connection.
     * 
     * @param procedureName Procedure name to be called, example "pkg_name.procedure_name"
     * @param parameters    Parameters to procedure. Without parameter use empty array.
     * 
     * @throws JboException if parameter types are not suitable, or if errorCode is 0 and errorMessage is set.
     */
    public static Object callRetailStoredProcedure(Connection connection, String procedureName, Object... parameters) {
        Object obj;
        SQLParam errorCode;
        String errorMsg;
        // Inserts OUT NUMERIC error code and OUT VARCHAR message at positions 0 and 1, so the
        // caller's parameters start at index 3.
        parameters = getProcedureParams(parameters);
        callStoredProcedure(connection, procedureName, parameters);
        obj=parameters[0];
        errorCode = (SQLParam) obj;
        errorMsg = (String)((SQLParam)parameters[1]).getValue();
        if (LOGGER.isFine()) {
            LOGGER.fine("Error Code:" + errorCode);
            LOGGER.fine("Error Message:" + errorMsg);
        }
        // Expects the error code output as a BigDecimal; a null code fails on unboxing. The
        // returned object is the error code SQLParam, not a count.
        if (((BigDecimal)errorCode.getValue()).intValue() == 0 && errorMsg != null) {
            throw new JboException(errorMsg);
        }
        return obj;
    }
    
    public static PreparedStatement getPreparedStatement(DBTransaction dbTransaction) {
        // The statement exists only to reach the transaction's JDBC connection; the query itself
        // is never executed here.
        return dbTransaction.createPreparedStatement("select 1 from dual", -1);
    }
    
    /**
     * The returned connection belongs to the statement's transaction and should not be closed by
     * callers.
     */
    public static Connection getConnection(PreparedStatement ps) throws SQLException{
        return ps.getConnection();
    }
    
    private static Object[] getFunctionParams(Object... param) {
        ArrayList<Object> temp = new ArrayList<Object>(Arrays.asList(param));
        SQLParam outParam = new SQLParam(null, ParamType.OUT, Types.VARCHAR);
        temp.add(0, outParam);
        return temp.toArray();
    }
    
    private static Object[] getProcedureParams(Object... param) {
        ArrayList<Object> temp = new ArrayList<Object>(Arrays.asList(param));
        SQLParam outErrorCnt = new SQLParam(null, ParamType.OUT, Types.NUMERIC);
        SQLParam outErrorMsg = new SQLParam(null, ParamType.OUT, Types.VARCHAR);
        temp.add(0, outErrorCnt);
        temp.add(1, outErrorMsg);
        return temp.toArray();
    }
        
}
