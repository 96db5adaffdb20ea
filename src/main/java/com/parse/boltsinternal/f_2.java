/*
 * Returns whatever the chosen Task helper returns for the finished task, so that value becomes
 * this continuation's result.
 */
package com.parse.boltsinternal;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Continuation holding five captured values that are passed on to one of two Task helpers,
 * chosen by the kind stored in field a.
 */

public final class f_2 implements Continuation {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int a;

    /**
     * Stores the values as plain Objects; their real types are fixed only by kind and are checked
     * when then casts them.
     */
    public f_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.a;
        Object fourth = this.e;
        Object fifth = this.f;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        // Kind 0 treats the values as an object, ArrayList, AtomicBoolean, AtomicInteger and
        // TaskCompletionSource. Any other kind treats them as CancellationToken, Callable,
        // Continuation, Executor and Capture. A value whose type does not match its kind throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                return Task.e(first, (ArrayList) second, (AtomicBoolean) third, (AtomicInteger) fourth, (TaskCompletionSource) fifth, task);
            default:
                return Task.m((CancellationToken) first, (Callable) second, (Continuation) third, (Executor) fourth, (Capture) fifth, task);
        }
    }
}
