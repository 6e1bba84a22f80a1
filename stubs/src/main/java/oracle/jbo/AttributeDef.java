/* Stand-in for the model framework's attribute definition: only the members this project calls. */
package oracle.jbo;

public interface AttributeDef {
    int getIndex();

    Class getJavaType();

    String getName();

    Object getProperty(String name);

    int getSQLType();

    boolean isPrimaryKey();
}
