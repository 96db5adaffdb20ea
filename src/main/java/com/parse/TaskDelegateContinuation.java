/*
 * Pairs a task captured at construction with the task that has just completed, and passes both,
 * captured one first, to a helper chosen by kind. The mapping is 0 OfflineObjectStore.f, 1
 * ParsePinningEventuallyQueue.e, 2 TaskQueue.a, 3 TaskQueue.c, 4 ParseConfig.a, 5 ParseObject.C, 6
 * ParseObject.y, and otherwise ParseObject.S.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class TaskDelegateContinuation implements Continuation {
  public final Task task;
  public final int kind;

  public TaskDelegateContinuation(Task task, int kind) {
    this.kind = kind;
    this.task = task;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        // this.task is the stored task, while the bare parameter task, which shadows the field, is
        // the one Bolts just finished.
        return OfflineObjectStore.f(this.task, task);
      case 1:
        return ParsePinningEventuallyQueue.e(this.task, task);
      case 2:
        return TaskQueue.a(this.task, task);
      case 3:
        return TaskQueue.c(this.task, task);
      case 4:
        return ParseConfig.a(this.task, task);
      case 5:
        return ParseObject.C(this.task, task);
      case 6:
        return ParseObject.y(this.task, task);
    }
    return ParseObject.S(this.task, task);
  }
}
