/* Stand-in for the application framework's logger: a java.util.logging.Logger with the few extra calls this project makes. */
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ADFLogger extends Logger {

    protected ADFLogger(String name) {
        super(name, null);
    }

    /** A logger named after the class, registered with the log manager so logging.properties levels apply. */
    public static synchronized ADFLogger createADFLogger(Class<?> cls) {
        Logger existing = LogManager.getLogManager().getLogger(cls.getName());
        if (existing instanceof ADFLogger) {
            return (ADFLogger) existing;
        }
        ADFLogger logger = new ADFLogger(cls.getName());
        if (existing != null || !LogManager.getLogManager().addLogger(logger)) {
            logger.setParent(existing != null ? existing : Logger.getLogger(cls.getName()));
        }
        return logger;
    }

    public boolean isFine() {
        return isLoggable(Level.FINE);
    }

    public boolean isInfo() {
        return isLoggable(Level.INFO);
    }

    public boolean isWarning() {
        return isLoggable(Level.WARNING);
    }

    public boolean isSevere() {
        return isLoggable(Level.SEVERE);
    }

    public void fine(String sourceClass, String sourceMethod, String msg) {
        logp(Level.FINE, sourceClass, sourceMethod, msg);
    }

    public void severe(String msg, Throwable thrown) {
        StackWalker.StackFrame caller = StackWalker.getInstance().walk(s -> s.skip(1).findFirst()).get();
        logp(Level.SEVERE, caller.getClassName(), caller.getMethodName(), msg, thrown);
    }
}
