/*
 * Carries a queue and one EventuallyPin into a Bolts continuation. When the prior task completes,
 * it calls ParsePinningEventuallyQueue.d for kind 0 and t for every other kind, passing the same
 * pin each time.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class PinningQueuePinContinuation implements Continuation {
  public final ParsePinningEventuallyQueue queue;
  public final EventuallyPin pin;
  public final int kind;

  public PinningQueuePinContinuation(ParsePinningEventuallyQueue queue, EventuallyPin pin, int kind) {
    this.kind = kind;
    this.queue = queue;
    this.pin = pin;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return ParsePinningEventuallyQueue.d(queue, pin, task);
    }
    return ParsePinningEventuallyQueue.t(queue, pin, task);
  }
}
