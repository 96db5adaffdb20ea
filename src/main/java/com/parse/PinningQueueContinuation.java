/*
 * Binds a ParsePinningEventuallyQueue to a selector, so a Bolts continuation calls back into one
 * of the queue's static helpers with the queue and the finished task. The mapping is 0 to i, 1 to
 * o, 2 to y, 3 to a, and anything else to s.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class PinningQueueContinuation implements Continuation {
  public final ParsePinningEventuallyQueue queue;
  public final int kind;

  public PinningQueueContinuation(ParsePinningEventuallyQueue queue, int kind) {
    this.kind = kind;
    this.queue = queue;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return ParsePinningEventuallyQueue.i(queue, task);
      case 1:
        return ParsePinningEventuallyQueue.o(queue, task);
      case 2:
        return ParsePinningEventuallyQueue.y(queue, task);
      case 3:
        return ParsePinningEventuallyQueue.a(queue, task);
    }
    return ParsePinningEventuallyQueue.s(queue, task);
  }
}
