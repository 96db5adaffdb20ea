/*
 * Defers a step of the pinning eventually queue until a bolts task finishes. It then hands the
 * saved queue, object, command and completion source, with that task, to one of two static
 * handlers on the queue class. The handler is picked by which constructor built the instance.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class A0_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final ParsePinningEventuallyQueue b;
    public final ParseObject d;
    public final ParseRESTCommand c;
    public final TaskCompletionSource e;

    /**
     * Fixes kind 0, so then() calls ParsePinningEventuallyQueue.b.
     */
    public A0_2(ParsePinningEventuallyQueue queue, ParseObject object, ParseRESTCommand command, TaskCompletionSource tcs) {
        this.a = 0;
        this.b = queue;
        this.d = object;
        this.c = command;
        this.e = tcs;
    }

    /**
     * Takes the command before the object and fixes kind 1, so every instance built here reaches
     * ParsePinningEventuallyQueue.h.
     */
    public A0_2(ParsePinningEventuallyQueue queue, ParseRESTCommand command, ParseObject object, TaskCompletionSource tcs) {
        this.a = 1;
        this.b = queue;
        this.c = command;
        this.d = object;
        this.e = tcs;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                // Arguments go in object, queue, command, task, completion source order, not in
                // field-letter order.
                return ParsePinningEventuallyQueue.b(this.d, this.b, this.c, task, this.e);
            default:
                return ParsePinningEventuallyQueue.h(this.d, this.b, this.c, task, this.e);
        }
    }
}
