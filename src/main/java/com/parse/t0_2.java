/*
 * Pairs a list with a boolean flag and forwards both, plus the finished task, to ParseObject.Y
 * when a is 0 and to ParseObject.g otherwise.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class t0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final List b;
  public final boolean c;

  public t0_2(int i, List list, boolean z) {
    this.a = i;
    this.b = list;
    this.c = z;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.Y(this.b, this.c, task);
      default:
        return ParseObject.g(this.b, this.c, task);
    }
  }
}
