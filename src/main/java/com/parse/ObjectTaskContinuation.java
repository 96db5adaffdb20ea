/*
 * Captures one ParseObject and a caller-chosen selector, so a Bolts continuation can forward that
 * object and the completed task to one of fifteen static methods in ParseObject, OfflineStore or
 * OfflineObjectStore. The selector is not range-checked: 0 to 13 pick explicit cases, and every
 * other value, negatives included, falls through to ParseObject.x.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class ObjectTaskContinuation implements Continuation {
  public final ParseObject object;
  /**
   * Fixed at construction, so an instance always routes to the same method.
   */
  public final int kind;

  public ObjectTaskContinuation(ParseObject object, int kind) {
    this.kind = kind;
    this.object = object;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return OfflineObjectStore.g(object, task);
      case 1:
        return OfflineStore.g(object, task);
      case 2:
        return ParseObject.g0(object, task);
      case 3:
        return ParseObject.d(object, task);
      case 4:
        return ParseObject.h0(object, task);
      case 5:
        return ParseObject.u(object, task);
      case 6:
        return ParseObject.Z(object, task);
      case 7:
        return ParseObject.l0(object, task);
      case 8:
        return ParseObject.v(object, task);
      case 9:
        return ParseObject.U(object, task);
      case 10:
        return ParseObject.B(object, task);
      case 11:
        return ParseObject.r(object, task);
      case 12:
        return ParseObject.n(object, task);
      case 13:
        return ParseObject.l(object, task);
    }
    return ParseObject.x(object, task);
  }
}
