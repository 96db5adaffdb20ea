/*
 * Holds a ParseOperationSet. When the preceding task finishes, it passes the set and that task to
 * ParseObject.s if a is 0, and otherwise to ParseObject.d0.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class q0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseOperationSet b;

  public q0_2(ParseOperationSet parseOperationSet, int i) {
    this.a = i;
    this.b = parseOperationSet;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.s(this.b, task);
      default:
        return ParseObject.d0(this.b, task);
    }
  }
}
