package com.parse.boltsinternal;

/**
 * Continuation that forwards the finished task to one of several {@link Task} helpers,
 * chosen by the kind stored in {@link #a}.
 */
public final class c_2 implements Continuation {
    public final CancellationToken b;
    public final Object c;
    public final int a;

    public c_2(CancellationToken cancellationToken, Object argument, int kind) {
        this.a = kind;
        this.b = cancellationToken;
        this.c = argument;
    }

    @Override // com.parse.boltsinternal.Continuation
    public final Object then(Task task) {
        int kind = this.a;
        Object argument = this.c;
        CancellationToken cancellationToken = this.b;
        // Only kinds 0 and 1 get their own branch; every other value lands in the default branch,
        // where the argument must be a TaskCompletionSource or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return Task.g(cancellationToken, (Continuation) argument, task);
            case 1:
                return Task.l(cancellationToken, (Continuation) argument, task);
            default:
                return Task.d(cancellationToken, (TaskCompletionSource) argument, task);
        }
    }
}
