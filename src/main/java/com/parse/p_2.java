/*
 * Comparator whose rule is picked once at construction. An a of 0 compares Lock objects through
 * LockSet, and any other value compares File objects through ParseKeyValueCache.
 */
package com.parse;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.locks.Lock;

public final class p_2 implements Comparator {
  // selects which comparison is used
  public final int a;

  @Override // java.util.Comparator
  public final int compare(Object obj, Object obj2) {
    switch (this.a) {
      case 0:
        return LockSet.a((Lock) obj, (Lock) obj2);
      default:
        return ParseKeyValueCache.a((File) obj, (File) obj2);
    }
  }

  public p_2(int i) {
    this.a = i;
  }
}
