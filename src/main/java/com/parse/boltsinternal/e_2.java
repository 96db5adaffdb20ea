package com.parse.boltsinternal;

/**
 * Runnable that hands a token, completion source, continuation and task to one of two
 * {@link Task} helpers, chosen by the kind stored in {@link #a}.
 */
public final class e_2 implements Runnable {
    public final TaskCompletionSource c;
    public final CancellationToken b;
    public final Task e;
    public final Continuation d;
    public final int a;

    /**
     * All four references are stored as given; nothing here checks for null.
     */
    public e_2(CancellationToken cancellationToken, TaskCompletionSource taskCompletionSource, Continuation continuation, Task task, int kind) {
        this.a = kind;
        this.b = cancellationToken;
        this.c = taskCompletionSource;
        this.d = continuation;
        this.e = task;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Continuation continuation = this.d;
        Task task = this.e;
        CancellationToken cancellationToken = this.b;
        // Only kind 0 is singled out; every other value, negatives included, takes the default
        // branch.
        switch (kind) {
            case 0:
                Task.i(cancellationToken, this.c, continuation, task);
                return;
            default:
                Task.f(cancellationToken, this.c, continuation, task);
                return;
        }
    }
}
