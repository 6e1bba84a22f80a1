/* Stand-in for the model framework's formatter: a return type only. */
package oracle.jbo.format;

public interface Formatter {
}
