package oracle.retail.apps.framework.jdbc.util;

/**
 * Provides enumeration for stored procedure IN, OUT and IN/OUT parameters.
 */
public enum ParamType {
    /**
     * OUT and INOUT parameters are registered and read back after execution; IN parameters are
     * only bound.
     */
    IN, OUT, INOUT;
}
