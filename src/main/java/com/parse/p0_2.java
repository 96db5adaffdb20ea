/*
 * Sends a finished task, with a stored ArrayList and string, to ParseObject.Q when a is 0 and to
 * ParseObject.j0 for every other a. The list is passed before the string.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;

public final class p0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ArrayList b;
  public final String c;

  public p0_2(int i, String str, ArrayList arrayList) {
    this.a = i;
    this.b = arrayList;
    this.c = str;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.Q(this.b, this.c, task);
      default:
        return ParseObject.j0(this.b, this.c, task);
    }
  }
}
