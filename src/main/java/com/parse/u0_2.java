/*
 * Pairs a ParseACL with a ParseUser and passes both, with the finished task, to ParseObject.D when
 * a is 0 or to ParseObject.X for any other a.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class u0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseACL b;
  public final ParseUser c;

  public u0_2(ParseACL parseACL, ParseUser parseUser, int i) {
    this.a = i;
    this.b = parseACL;
    this.c = parseUser;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.D(this.b, this.c, task);
      default:
        return ParseObject.X(this.b, this.c, task);
    }
  }
}
