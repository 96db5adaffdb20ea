/*
 * Pairs a ParseInstallation with a selector. An a of 0 sends the finished task and installation to
 * m0, and any other value sends them to o0.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class j0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseInstallation b;

  public j0_2(ParseInstallation parseInstallation, int i) {
    this.a = i;
    this.b = parseInstallation;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseInstallation.m0(this.b, task);
      default:
        return ParseInstallation.o0(this.b, task);
    }
  }
}
