package com.parse.boltsinternal;

/**
 * Continuation that passes the finished task on to {@code Task.c}.
 */

public final class g_2 implements Continuation {
    /**
     * Holds no state, so one instance can serve every caller.
     */
    @Override // com.parse.boltsinternal.Continuation
    public final Object then(Task task) {
        return Task.c(task);
    }
}
