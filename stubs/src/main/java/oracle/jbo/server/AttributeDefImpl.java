/* Stand-in for the model framework's attribute definition: name, index, types, key flag, column, custom properties. */
package oracle.jbo.server;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.NullValue;

public class AttributeDefImpl implements AttributeDef {
    // Filled by the definition reader (same package).
    String name;
    int index;
    Class javaType = Object.class;
    int sqlType = java.sql.Types.VARCHAR;
    boolean primaryKey;
    String columnName;
    byte attributeKind;
    byte historyKind;
    Object def;
    String transientExpression;
    final Map<String, Object> properties = new HashMap<String, Object>();

    public AttributeDefImpl() {
    }

    /** The value as this attribute's Java type (numbers, dates and text are converted; others kept). */
    public Object convertToJava(Object value) {
        if (value == null || value instanceof NullValue || javaType.isInstance(value)) {
            return value instanceof NullValue ? null : value;
        }
        if (value instanceof java.time.OffsetDateTime) {
            value = java.sql.Timestamp.from(((java.time.OffsetDateTime) value).toInstant());
        } else if (value instanceof java.time.LocalDateTime) {
            value = java.sql.Timestamp.valueOf((java.time.LocalDateTime) value);
        } else if (value instanceof java.time.LocalDate) {
            value = java.sql.Date.valueOf((java.time.LocalDate) value);
        }
        if (javaType == oracle.jbo.domain.Date.class && value instanceof java.util.Date) {
            return new oracle.jbo.domain.Date(new java.sql.Date(((java.util.Date) value).getTime()));
        }
        if (javaType == oracle.jbo.domain.Timestamp.class && value instanceof java.util.Date) {
            return new oracle.jbo.domain.Timestamp(new java.sql.Timestamp(((java.util.Date) value).getTime()));
        }
        if (javaType == String.class) {
            return value.toString();
        }
        if (javaType == ClobDomain.class && value instanceof java.sql.Clob) {
            try {
                java.sql.Clob clob = (java.sql.Clob) value;
                return new ClobDomain(clob.getSubString(1, (int) clob.length()));
            } catch (java.sql.SQLException e) {
                throw new JboException(e);
            }
        }
        BigDecimal number = value instanceof oracle.jbo.domain.Number ? ((oracle.jbo.domain.Number) value).bigDecimalValue()
            : value instanceof java.lang.Number ? new BigDecimal(value.toString()) : null;
        if (number == null) {
            return value;
        }
        if (javaType == Long.class) {
            return number.longValue();
        }
        if (javaType == Integer.class) {
            return number.intValue();
        }
        if (javaType == BigDecimal.class) {
            return number;
        }
        if (javaType == oracle.jbo.domain.Number.class) {
            return new oracle.jbo.domain.Number(number);
        }
        return value;
    }

    /** Runtime: the value as the JDBC driver takes it (domain values unwrapped). */
    static Object toJdbc(Object value) {
        if (value instanceof oracle.jbo.domain.Number) {
            return ((oracle.jbo.domain.Number) value).bigDecimalValue();
        }
        if (value instanceof oracle.jbo.domain.Date) {
            return ((oracle.jbo.domain.Date) value).dateValue();
        }
        if (value instanceof oracle.jbo.domain.Timestamp) {
            return ((oracle.jbo.domain.Timestamp) value).timestampValue();
        }
        if (value instanceof ClobDomain) {
            return value.toString();
        }
        if (value instanceof BlobDomain) {
            return ((BlobDomain) value).getStorageByteArray();
        }
        return value instanceof NullValue ? null : value;
    }

    public byte getAttributeKind() {
        return attributeKind;
    }

    public Object getDef() {
        return def;
    }

    public byte getHistoryKind() {
        return historyKind;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Object getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    public int getSQLType() {
        return sqlType;
    }

    public void setTransientExpression(String expression) {
        this.transientExpression = expression;
    }

    public Class getJavaType() {
        return javaType;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    /** Runtime: the column of the attribute, or null when transient. */
    public String getColumnName() {
        return columnName;
    }
}
