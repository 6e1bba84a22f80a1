/* Stand-in for the model framework's structured domain: a type only. */
package oracle.jbo.domain;

public class Struct {
    public Struct() {
    }
}
