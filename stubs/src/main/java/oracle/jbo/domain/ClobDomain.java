/* Stand-in for the model framework's CLOB domain: the text. */
package oracle.jbo.domain;

public class ClobDomain {
    private final String text;

    public ClobDomain(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
