package oracle.retail.apps.framework.jdbc.util;

import java.sql.Types;

/**
 * The SQL types that stored calls bind and register, each with its {@link Types} code; {@link #CURSOR}
 * is the JDBC driver's ref-cursor code.
 */
public enum JDBCType {
    VARCHAR(Types.VARCHAR), NUMERIC(Types.NUMERIC), BIT(Types.BIT), TINYINT(Types.TINYINT),
    SMALLINT(Types.SMALLINT), INTEGER(Types.INTEGER), BIGINT(Types.BIGINT), REAL(Types.REAL),
    DOUBLE(Types.DOUBLE), VARBINARY(Types.VARBINARY), DATE(Types.DATE), TIME(Types.TIME),
    TIMESTAMP(Types.TIMESTAMP), CLOB(Types.CLOB), BLOB(Types.BLOB), ARRAY(Types.ARRAY),
    /**
     * CURSOR carries -10, the driver's ref-cursor code, which java.sql.Types does not define.
     */
    STRUCT(Types.STRUCT), REF(Types.REF), CURSOR(-10);

    private final int typeCode;

    JDBCType(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * @return the type of the given {@link Types} code, or null for a code not listed here.
     */
    public static JDBCType type(int sqlTypeCode) {
        // This is a linear scan in declaration order, and the first constant with a matching code
        // wins.
        for (JDBCType type : values()) {
            if (type.typeCode == sqlTypeCode) {
                return type;
            }
        }
        return null;
    }

    public int typeCode() {
        return typeCode;
    }

    /**
     * The type name is the constant's name, so renaming a constant changes the name that callers
     * receive.
     */
    public String typeName() {
        return name();
    }
}
