/*
 * Holds a queue and a TaskCompletionSource for a Bolts continuation. When the prior task finishes,
 * it passes both, plus that task, to ParsePinningEventuallyQueue.z if kind is 0, or to l
 * otherwise.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class PinningQueueSourceContinuation implements Continuation {
  public final ParsePinningEventuallyQueue queue;
  public final TaskCompletionSource source;
  public final int kind;

  public PinningQueueSourceContinuation(ParsePinningEventuallyQueue queue, TaskCompletionSource source, int kind) {
    this.kind = kind;
    this.queue = queue;
    this.source = source;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return ParsePinningEventuallyQueue.z(queue, source, task);
    }
    return ParsePinningEventuallyQueue.l(queue, source, task);
  }

}
