/*
 * Supplies the comparison predicate OfflineQueryLogic asks for, picked by kind. Kinds 0, 2, 3 and
 * 4 go to helpers b, i, k and c, and any other kind goes to d.
 */
package com.parse;

public final class OfflineQueryDecider implements OfflineQueryLogic.Decider {
  public final int kind;

  public OfflineQueryDecider(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean decide(Object object, Object condition) {
    switch (kind) {
      case 0:
        return OfflineQueryLogic.b(object, condition);
      case 1:
        // A plain equality test on the object. A null object throws NullPointerException here,
        // while a null condition just yields false.
        return object.equals(condition);
      case 2:
        return OfflineQueryLogic.i(object, condition);
      case 3:
        return OfflineQueryLogic.k(object, condition);
      case 4:
        return OfflineQueryLogic.c(object, condition);
    }
    return OfflineQueryLogic.d(object, condition);
  }
}
