/*
 * Gives each class its own ADF logger and a paired timing helper for method calls. entering starts
 * a StopWatch and logs the call at FINER. exiting stops that StopWatch, logs the elapsed
 * milliseconds at FINE, and logs the joined return values at FINER. Callers must pass the
 * StopWatch returned by entering into exiting.
 */
package oracle.retail.apps.framework.asynctask.publicmodel.util;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;

import org.apache.commons.lang.time.StopWatch;

public class AsyncTaskLoggingUtil {

    private AsyncTaskLoggingUtil() {
    }

    public static ADFLogger getLogger(Class c) {
        return ADFLogger.createADFLogger(c);
    }

    public static StopWatch entering(Class c, String method, Object... params) {
        StopWatch sw = new StopWatch();
        // The timer starts whatever the log level, so exiting can still report the time if FINE is
        // enabled.
        sw.start();
        if (isFinerEnabled(c)) {
            getLogger(c).entering(c.getName(), method, params);
        }
        return sw;
    }

    public static void exiting(Class c, String method, StopWatch sw, Object... returnObj) {
        // A null StopWatch is allowed; exiting then skips both the stop and the timer line.
        if (sw != null) {
            sw.stop();
        }
        if (isFineEnabled(c) && sw != null) {
            getLogger(c).fine(String.format("TIMER: %s.%s took %d millisec. ",
                                            c.getName(), method, sw.getTime()));
        }
        if (isFinerEnabled(c)) {
            StringBuffer sb = new StringBuffer();
            // For example, {task, null} is logged as "task,null", and a null or empty array is
            // logged as "".
            if (returnObj != null && returnObj.length > 0) {
                boolean first = true;
                for (Object o : returnObj) {
                    if (!first) {
                        sb.append(",");
                    }
                    if (o != null) {
                        sb.append(o.toString());
                    } else {
                        sb.append("null");
                    }
                    first = false;
                }
            }
            getLogger(c).exiting(c.getName(), method, sb.toString());
        }
    }

    public static boolean isFineEnabled(Class c) {
        return getLogger(c).isLoggable(Level.FINE);
    }

    public static boolean isFinerEnabled(Class c) {
        return getLogger(c).isLoggable(Level.FINER);
    }

    public static boolean isInfoEnabled(Class c) {
        return getLogger(c).isLoggable(Level.INFO);
    }
}
