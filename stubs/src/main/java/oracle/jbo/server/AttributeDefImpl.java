/* Stand-in for the model framework's attribute definition: name, index, types, key flag, column, custom properties. */
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.AttributeDef;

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

    public Object convertToJava(Object value) {
        return value;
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
