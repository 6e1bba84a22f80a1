/* Stand-in for the model framework's diagnostic trace: never on. */
package oracle.jbo.common;

public class Diagnostic {
    public Diagnostic() {
    }

    public static boolean isOn() {
        // Always false in this stub, unlike the framework, where a debug-output setting turns
        // tracing on.
        return false;
    }

    public static void println(String text) {
        System.out.println(text);
    }
}
