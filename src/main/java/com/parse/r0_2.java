/*
 * Binds a ParseObject and a string and sends them, with the finished task, to one of six
 * ParseObject static methods chosen by a. Every run reuses the same object and string.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class r0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseObject b;
  public final String c;

  public r0_2(ParseObject parseObject, String str, int i) {
    this.a = i;
    this.b = parseObject;
    this.c = str;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.H(this.b, this.c, task);
      case 1:
        return ParseObject.L(this.b, this.c, task);
      case 2:
        return ParseObject.i0(this.b, this.c, task);
      case 3:
        return ParseObject.A(this.b, this.c, task);
      case 4:
        return ParseObject.K(this.b, this.c, task);
      default:
        // Reached for a of 5 or any value outside 0 to 4.
        return ParseObject.z(this.b, this.c, task);
    }
  }
}
