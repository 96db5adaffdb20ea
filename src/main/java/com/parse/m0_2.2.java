/*
 * Binds a ParseObject and a ParseOperationSet and forwards both, with the finished task, to one of
 * three ParseObject static methods chosen by a. Any a other than 0 or 1 picks the last one.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class m0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseObject b;
  public final ParseOperationSet c;

  public m0_2(ParseObject parseObject, ParseOperationSet parseOperationSet, int i) {
    this.a = i;
    this.b = parseObject;
    this.c = parseOperationSet;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.t(this.b, this.c, task);
      case 1:
        return ParseObject.O(this.b, this.c, task);
      default:
        return ParseObject.o(this.b, this.c, task);
    }
  }
}
