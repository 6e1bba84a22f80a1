/* Stand-in for the security platform's security-platform error: only what this project throws or catches. */
package oracle.security.jps;

public class JpsException extends Exception {

    private static final long serialVersionUID = 1L;

    public JpsException(String message) {
        super(message);
    }
}
