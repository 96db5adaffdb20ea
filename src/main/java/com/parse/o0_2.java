/*
 * Carries a string and a list into one of three ParseObject continuation steps chosen by a, with
 * the string passed first.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class o0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final List b;
  public final String c;

  public o0_2(int i, String str, List list) {
    this.a = i;
    this.b = list;
    this.c = str;
  }

  /**
   * Fixes the selector at 2, so this object always reaches the default branch and calls
   * ParseObject.I.
   */
  public o0_2(String str, List list) {
    this.a = 2;
    this.c = str;
    this.b = list;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.b0(this.c, this.b, task);
      case 1:
        return ParseObject.G(this.c, this.b, task);
      default:
        return ParseObject.I(this.c, this.b, task);
    }
  }
}
