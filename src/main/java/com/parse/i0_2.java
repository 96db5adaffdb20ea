/*
 * Keeps a ParseInstallation, a string and an earlier Task. When bolts runs then(), it passes all
 * three, plus the newly finished task, to one of two ParseInstallation methods picked by a.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class i0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseInstallation b;
  public final String c;
  public final Task d;

  public i0_2(ParseInstallation parseInstallation, String str, Task task, int i) {
    this.a = i;
    this.b = parseInstallation;
    this.c = str;
    this.d = task;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseInstallation.n0(this.b, this.c, this.d, task);
      default:
        return ParseInstallation.p0(this.b, this.c, this.d, task);
    }
  }
}
