/*
 * Holds nothing but a. then() forwards the finished task alone to one of fifteen static methods
 * across ParseFile, ParseGeoPoint, ParseObject, ParseSession and ParseUser, so this single class
 * can serve as any of those continuations.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class g0_2 implements Continuation {
  // selects which continuation is run
  public final int a;

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseFile.g(task);
      case 1:
        return ParseFile.s(task);
      case 2:
        return ParseGeoPoint.a(task);
      case 3:
        return ParseGeoPoint.b(task);
      case 4:
        return ParseObject.e0(task);
      case 5:
        return ParseObject.c(task);
      case 6:
        return ParseObject.V(task);
      case 7:
        return ParseSession.o0(task);
      case 8:
        return ParseSession.m0(task);
      case 9:
        return ParseSession.n0(task);
      case 10:
        return ParseUser.y0(task);
      case 11:
        return ParseUser.v0(task);
      case 12:
        return ParseUser.H0(task);
      case 13:
        return ParseUser.Q0(task);
      default:
        // Taken for a of 14 and for any value outside 0 to 13, including negatives.
        return ParseUser.L0(task);
    }
  }

  public g0_2(int i) {
    this.a = i;
  }
}
