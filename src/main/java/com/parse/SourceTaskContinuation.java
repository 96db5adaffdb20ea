/*
 * Forwards a stored TaskCompletionSource and the finished task to a static helper in one of three
 * classes: ParsePinningEventuallyQueue.w for kind 0, ParseRequest.e for 1, and ParseObject.R for
 * any other kind.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class SourceTaskContinuation implements Continuation {

  public final TaskCompletionSource source;
  public final int kind;

  public SourceTaskContinuation(TaskCompletionSource completionSource, int kind) {
    this.kind = kind;
    source = completionSource;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return ParsePinningEventuallyQueue.w(source, task);
      case 1:
        return ParseRequest.e(source, task);
    }
    return ParseObject.R(source, task);
  }
}
