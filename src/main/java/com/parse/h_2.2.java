/*
 * Binds a ParseUser and a selector so that then() can feed the finished task and that user into
 * one of twelve calls. Most of them are ParseUser static methods. The user is fixed at
 * construction and reused by every run.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class h_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseUser b;

  public h_2(ParseUser parseUser, int i) {
    this.a = i;
    this.b = parseUser;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return CachedCurrentUserController.i(this.b, task);
      case 1:
        return ParseUser.z0(this.b, task);
      case 2:
        // Unlike its neighbours, this calls an instance method on b, so a null user fails here
        // with NullPointerException.
        return this.b.signUpAsync(task);
      case 3:
        return ParseUser.x0(this.b, task);
      case 4:
        return ParseUser.J0(this.b, task);
      case 5:
        return ParseUser.M0(this.b, task);
      case 6:
        return ParseUser.I0(this.b, task);
      case 7:
        return ParseUser.N0(this.b, task);
      case 8:
        return ParseUser.A0(this.b, task);
      case 9:
        return ParseUser.C0(this.b, task);
      case 10:
        return ParseUser.E0(this.b, task);
      default:
        return ParseUser.F0(this.b, task);
    }
  }
}
