/*
 * SQLParam holds one JDBC statement parameter: its value, a JDBCType with its matching
 * java.sql.Types code, an optional SQL type name, a direction, and optionally an ORADataFactory or
 * a mapped class. The single-argument constructor infers the type from the value's runtime class.
 * The other constructors take the code explicitly and derive jdbcType from it. For REF, ARRAY and
 * STRUCT codes, getSqlTypeName and getORADataFactory fill a missing name or factory on first call
 * by reflecting on the value, then cache it in the field so later calls return the stored result.
 */
package oracle.retail.apps.framework.jdbc.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.domain.Struct;
import oracle.jpub.runtime.MutableArray;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;

/**
 * Wrapper class for SQL parameters. 
 *
 */
public class SQLParam
{
	private static final ADFLogger LOGGER = ADFLogger.createADFLogger(SQLParam.class);
	private Object paramValue;
	/**
	 * Stays null when the single-argument constructor gets null or an unmatched class; sqlTypeCode
	 * then keeps 0.
	 */
	private JDBCType jdbcType = null;
	private int sqlTypeCode = 0;
	private String sqlTypeName = null;
	/**
	 * Only the single-argument constructor relies on this OUT default; every other constructor
	 * overwrites it.
	 */
	private ParamType paramType = ParamType.OUT;
	private ORADataFactory oraDataFactory;
	private Class sqlTypeClass;

	private static final String REQUIRED_SQL_TYPE_NAME_MSG = "sql type name should be provided.";
	private static final String RETURNING_SQL_TYPE_NAME_MSG = "returning SQL type name ";
	
	public SQLParam(Object paramValue)
	{
		this.paramValue = paramValue;
		// Inference sets jdbcType and sqlTypeCode, and for SQLData values also sqlTypeName, so it
		// can throw IllegalArgumentException when reading that name fails.
		setSQLTypeForObject(paramValue);
	}
	
	/**
	 * Use this for scalar types. STRUCT, ARRAY and REF codes are rejected because this constructor
	 * takes no type name.
	 */
	public SQLParam(Object paramValue, ParamType paramType, int sqlTypeCode) 
	{
		this.paramValue = paramValue;
		this.sqlTypeCode = sqlTypeCode;
		this.jdbcType = JDBCType.type(sqlTypeCode);
		this.paramType = paramType;
		
		// A STRUCT, ARRAY or REF type needs a sqlTypeName, which this constructor does not take
		if(isRefOrArrayOrStructInternal())
		{
			throw new IllegalArgumentException("sqlTypeName required for REF or ARRAY or STRUCT types.");
		}
	}

	/**
	 * There is no REF/ARRAY/STRUCT check here, so a null sqlTypeName is accepted and left for
	 * getSqlTypeName to derive from the value.
	 */
	public SQLParam(Object paramValue, ParamType paramType, int sqlTypeCode, String sqlTypeName) 
	{
		this.paramValue = paramValue;
		this.sqlTypeCode = sqlTypeCode;
		this.jdbcType = JDBCType.type(sqlTypeCode);
		this.sqlTypeName = sqlTypeName;
		this.paramType = paramType;
	}
	

	/**
	 * Supplying the factory up front means getORADataFactory returns it without any reflection.
	 */
	public SQLParam(Object paramValue, ParamType paramType, int sqlTypeCode, String sqlTypeName, ORADataFactory oraDataFactory) 
	{
		this.paramValue = paramValue;
		this.sqlTypeCode = sqlTypeCode;
		this.jdbcType = JDBCType.type(sqlTypeCode);
		this.sqlTypeName = sqlTypeName;
		this.paramType = paramType;
		this.oraDataFactory = oraDataFactory;
	}

	/**
	 * Supplying the class up front means getSqlTypeClass returns it even when the value is not
	 * SQLData.
	 */
	public SQLParam(Object paramValue, ParamType paramType, int sqlTypeCode, String sqlTypeName, Class sqlTypeClass) 
	{
		this.paramValue = paramValue;
		this.sqlTypeCode = sqlTypeCode;
		this.jdbcType = JDBCType.type(sqlTypeCode);
		this.sqlTypeName = sqlTypeName;
		this.paramType = paramType;
		this.sqlTypeClass = sqlTypeClass;
	}
	
	
	/**
	 * @return true if its a REF, ARRAY or STRUCT type else returns false
	 */
	public boolean isRefOrArrayOrStruct()
	{
		return isRefOrArrayOrStructInternal();
	}

	private boolean isRefOrArrayOrStructInternal() 
	{
		// Only these three codes trigger the lazy name and factory lookups; every other code,
		// including 0, does not.
		return getSqlTypeCode() == Types.REF 
		|| getSqlTypeCode() == Types.ARRAY 
		|| getSqlTypeCode() == Types.STRUCT;
	}

	/**
	 * Sets the value of this param.
	 * @param paramValue the value
	 */
	public void setValue(Object paramValue)
	{
		// The type fields are not re-inferred, so they keep the values from construction.
		this.paramValue = paramValue;
	}
	
	/**
	 * gets the value.
	 * @return the value
	 */
	public Object getValue()
	{
		return paramValue;
	}
	
	/**
	 * Sets the SQL type code. 
	 * value is one of the constants from java.sql.Types
	 * @param sqlTypeCode
	 */
	public void setSqlTypeCode(int sqlTypeCode)
	{
		// Only the code changes; jdbcType, which toString prints, keeps its earlier value.
		this.sqlTypeCode = sqlTypeCode;
	}
	
	/**
	 * gets the SQLType code
	 */
	public int getSqlTypeCode()
	{
		return sqlTypeCode;
	}
	
	public String toString()
	{
		return "Value:" + paramValue + "  JdbcType:" + jdbcType + " ParamType:" + paramType;
	}

	/**
	 * Obtains the ORADataFactory. If the paramValue is a sub type of ORADataFactory or a Struct, call its getORADataFactory to obtain the same.
	 * @return the ORADataFactory
	 */
	public ORADataFactory getORADataFactory() 
	{
		// When a factory is already cached, or the code is not REF/ARRAY/STRUCT, the field is
		// returned as is, possibly null.
		if(oraDataFactory == null && isRefOrArrayOrStruct())
		{
			if(paramValue instanceof ORADataFactory || paramValue instanceof oracle.jbo.domain.Struct) {
				Class valueClass = paramValue.getClass();
				// getDeclaredMethods lists only methods declared by the value's own class, so a
				// getORADataFactory inherited from a superclass is not found and null is returned.
				Method[] methods = valueClass.getDeclaredMethods();
				for(Method method : methods)
				{
					if(method.getName().equals("getORADataFactory"))
					{
						try {
							// Each matching method is invoked with no arguments, and the last
							// result is kept; reflection failures surface as
							// IllegalArgumentException.
							oraDataFactory = (ORADataFactory)method.invoke(paramValue);
						} catch (IllegalAccessException e) {
							LOGGER.severe("Unable to obtain ORADataFactory",e);
							throw new IllegalArgumentException("ORADataFactory should be provided.",e);
						} catch (InvocationTargetException e) {
							LOGGER.severe("Unable to obtain ORADataFactory",e);
							throw new IllegalArgumentException("ORADataFactory should be provided.",e);
						}
					}
				}
			}
		}
		return oraDataFactory;
	}
	
	private final void setSQLTypeForObject(Object value){
		// ORAData is tested before SQLData, so a class implementing both is classified here.
		if(value instanceof ORAData)
		{
			Class valueClass = value.getClass();
			Field[] declaredFields = valueClass.getDeclaredFields();
			// Fields are scanned in declaration order. The first MutableStruct, MutableArray or
			// REF field decides the type and stops the loop. Every other field sets STRUCT as a
			// fallback. For fields (String, MutableArray), the result is STRUCT after the first
			// field, then ARRAY. A class with no declared fields leaves jdbcType null.
			for(Field field : declaredFields)
			{
				if(field.getType() == MutableStruct.class)
				{
					jdbcType = JDBCType.STRUCT;
					break;
				}
				else if(field.getType() == MutableArray.class)
				{
					jdbcType = JDBCType.ARRAY;
					break;
				}
				else if(field.getType() == oracle.sql.REF.class){
					jdbcType = JDBCType.REF;
					break;
				}
				jdbcType = JDBCType.STRUCT;
			}
		}
		else if(value instanceof SQLData)
		{
			jdbcType = JDBCType.STRUCT;
			try {
				// The SQLData name is read eagerly here, with any schema prefix stripped.
				sqlTypeName = getSQLTypeName((SQLData)value);
			} catch (SQLException e) {
				throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
			}
		}
		else if(value instanceof String)
		{
			jdbcType = JDBCType.VARCHAR;
		}
		else if(value instanceof BigDecimal)
		{
			jdbcType = JDBCType.NUMERIC;
		}
		else if(value instanceof Boolean)
		{
			jdbcType = JDBCType.BIT;
		}
		else if(value instanceof Byte)
		{
			jdbcType = JDBCType.TINYINT;
		}
		else if(value instanceof Short)
		{
			jdbcType = JDBCType.SMALLINT;
		}
		else if(value instanceof Integer)
		{
			jdbcType = JDBCType.INTEGER;
		}
		else if(value instanceof Long)
		{
			jdbcType = JDBCType.BIGINT;
		}
		else if(value instanceof Float)
		{
			jdbcType = JDBCType.REAL;
		}
		else if(value instanceof Double)
		{
			jdbcType = JDBCType.DOUBLE;
		}
		else if(value instanceof byte[])
		{
			jdbcType = JDBCType.VARBINARY;
		}
		else if(value instanceof Date)
		{
			// These checks are for the java.sql classes, so a plain java.util.Date matches none of
			// the branches and leaves jdbcType null.
			jdbcType = JDBCType.DATE;
		}
		else if(value instanceof Time)
		{
			jdbcType = JDBCType.TIME;
		}
		else if(value instanceof Timestamp)
		{
			jdbcType = JDBCType.TIMESTAMP;
		}
		else if(value instanceof Clob)
		{
			jdbcType = JDBCType.CLOB;
		}
		else if(value instanceof Blob)
		{
			jdbcType = JDBCType.BLOB;
		}
		else if(value instanceof Array)
		{
			jdbcType = JDBCType.ARRAY;
		}
		else if(value instanceof java.sql.Struct)
		{
			jdbcType = JDBCType.STRUCT;
		}
		else if(value instanceof Ref)
		{
			jdbcType = JDBCType.REF;	
		}

		// For null or unmatched values, sqlTypeCode stays 0 and nothing is logged.
		if(jdbcType != null)
		{
			sqlTypeCode = jdbcType.typeCode();
			if(LOGGER.isFine())
			{
				LOGGER.fine("Setting the JDBC type for Param " + value + 
						" as:" + jdbcType.typeName());
			}
		}
	}

	
	public void setSqlTypeName(String sqlTypeName)
	{
		this.sqlTypeName = sqlTypeName;
	}


	/**
	 * Obtains the SQL type name from the object itself.
	 * @return the SQL type name
	 */
	public String getSqlTypeName() 
	{
		// The name is derived only for REF/ARRAY/STRUCT codes with no stored name; other codes
		// return the stored name, possibly null.
		if(isRefOrArrayOrStruct() && sqlTypeName == null)
		{
			// For ORAData, four sources are tried in order: a getSQLTypeName method, a _SQL_NAME
			// field, a _SQL_BASETYPE field, and a getColumnType method. The first source found
			// ends the search.
			if(paramValue instanceof ORAData)
			{
				boolean typeNameExtracted = false;

				Class valueClass = paramValue.getClass();
				Method[] methods = valueClass.getDeclaredMethods();
				for(Method method : methods)
				{
					if(method.getName().equals("getSQLTypeName"))
					{
						try {
							sqlTypeName = (String)method.invoke(paramValue);
							typeNameExtracted = true;

							if(LOGGER.isFine())
							{
								LOGGER.fine(RETURNING_SQL_TYPE_NAME_MSG + sqlTypeName);
							}
						} catch (IllegalAccessException e) {
							LOGGER.severe("Unable to get SQL type for object",e);
							throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
						} catch (InvocationTargetException e) {
							LOGGER.severe("Unable to get SQL type for object",e);
							throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
						}
					}
				}
				if(!typeNameExtracted)
				{
					// setAccessible is never called, so the field must be accessible from this
					// class; otherwise field.get throws IllegalAccessException, which is rethrown
					// as IllegalArgumentException.
					Field[] declaredFields = valueClass.getDeclaredFields();
					for(Field field : declaredFields)
					{
						if(field.getName().equals("_SQL_NAME"))
						{
							try {
								sqlTypeName = (String)field.get(paramValue);
								// The flag is set even when the field holds null, so the later
								// fallbacks are skipped and null is returned.
								typeNameExtracted = true;

								if(LOGGER.isFine())
								{
									LOGGER.fine(RETURNING_SQL_TYPE_NAME_MSG + sqlTypeName);
								}
							} catch (IllegalAccessException e) {
								LOGGER.severe("Unable to get _SQL_NAME for object",e);
								throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
							}
						}
					}
				}
				if(!typeNameExtracted)
				{

					Field[] declaredFields = valueClass.getDeclaredFields();
					for(Field field : declaredFields)
					{
						if(field.getName().equals("_SQL_BASETYPE"))
						{
							try {
								sqlTypeName = (String)field.get(paramValue);
								typeNameExtracted = true;

								if(LOGGER.isFine())
								{
									LOGGER.fine(RETURNING_SQL_TYPE_NAME_MSG + sqlTypeName);
								}
							} catch (IllegalAccessException e) {
								LOGGER.severe("Unable to get _SQL_BASETYPE for object",e);
								throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
							}
						}
					}
				}
				if(!typeNameExtracted)
				{
					// This pass reuses the declared-method array gathered by the first pass.
					for(Method method : methods)
					{
						if(method.getName().equals("getColumnType"))
						{
							try {
								sqlTypeName = (String)method.invoke(paramValue);
								typeNameExtracted = true;

								if(LOGGER.isFine())
								{
									LOGGER.fine(RETURNING_SQL_TYPE_NAME_MSG + sqlTypeName);
								}
							} catch (IllegalAccessException e) {
								LOGGER.severe("Unable to get column type for object",e);
								throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
							} catch (InvocationTargetException e) {
								LOGGER.severe("Unable to get column type for object",e);
								throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
							}
						}
					}
				}

				if(!typeNameExtracted)
				{
					// Reached when none of the four sources is declared by the value's class.
					throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG);
				}
			}
			else if(paramValue instanceof SQLData)
			{
				try {
					// Unlike the ORAData path, the SQLData name is stripped of its schema prefix,
					// e.g. "RETAIL.ITEM_REC" becomes "ITEM_REC".
					sqlTypeName = getSQLTypeName((SQLData)paramValue);
				} catch (SQLException e) {
					throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG, e);
				}
			}
			else
			{
				// Any other value, including null or a plain java.sql.Struct, throws when a type
				// name is needed but was never set.
				throw new IllegalArgumentException(REQUIRED_SQL_TYPE_NAME_MSG);
			}
		}
		return sqlTypeName;
	}

	public void setParamType(ParamType paramType)
	{
		this.paramType = paramType;
	}
	
	/**
	 * @return the paramType
	 */
	public ParamType getParamType() {
		return paramType;
	}

	/**
	 * @param oraDataFactory the oraDataFactory to set
	 */
	public void setOraDataFactory(ORADataFactory oraDataFactory) {
		this.oraDataFactory = oraDataFactory;
	}

	// Strips a schema prefix ("SCHEMA.TYPE" -> "TYPE")
	private String getSQLTypeName(SQLData sqlData) throws SQLException
	{
		// indexOf finds the first dot only, so "A.B.C" gives dotIdx 1 and returns "B.C"; a name
		// without a dot is returned unchanged.
		String sqlTypeName = sqlData.getSQLTypeName();
		int dotIdx = sqlTypeName.indexOf('.');
		if(dotIdx != -1)
		{
			sqlTypeName = sqlTypeName.substring(dotIdx+1);
		}
		return sqlTypeName;
	}

	/**
	 * @param sqlTypeClass the sqlTypeClass to set
	 */
	public void setSqlTypeClass(Class sqlTypeClass) {
		this.sqlTypeClass = sqlTypeClass;
	}

	/**
	 * Obtains the SQL type class from the object itself.
	 * @return the SQL type class
	 */
	public Class getSqlTypeClass() 
	{
		// The class is derived only for SQLData values, as the value's runtime class, and then
		// cached; other values return null unless it was set explicitly.
		if(sqlTypeClass == null)
		{
			if(paramValue instanceof SQLData)
			{
				sqlTypeClass = paramValue.getClass();
			}
		}
		return sqlTypeClass;
	}
}
