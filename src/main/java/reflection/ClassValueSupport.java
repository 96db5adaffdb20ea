/*
 * Static setup that sets FLAG to 0 and checks whether java.lang.ClassValue can be loaded.
 */
package reflection;

import app.coroutine.lazy.Failure;
import coroutines.CoroutineUtils;

public abstract class ClassValueSupport {
    public static final int FLAG;

    static {
        FLAG = 0;
        // Probes whether java.lang.ClassValue is available; the outcome is not stored.
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            result = CoroutineUtils.createFailure(th);
        }
        // Any Throwable from the lookup becomes a Failure, which maps to false, while a loaded
        // class maps to true.
        if (!(result instanceof Failure)) {
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof Failure ? fallback : result);
    }
}
