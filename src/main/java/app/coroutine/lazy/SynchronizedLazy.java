/*
 * Computes a value once from a Function0 initializer and caches it in field b, using
 * compare-and-set instead of a lock. Several threads may each run the initializer, but only the
 * first swap away from the UninitializedValue sentinel wins, and every later read returns that
 * value. When serialized, it is replaced by an InitializedLazy holding the computed value.
 */
package app.coroutine.lazy;

import functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements LazyValue, Serializable {

  // Looked up by name through VALUE_UPDATER.
  public volatile Object b = UninitializedValue.INSTANCE;

  public volatile Function0 initializer;

  public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");

  @Override
  public final boolean isInitialized() {
    return b != UninitializedValue.INSTANCE;
  }

  @Override
  public final String toString() {
    return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }

  private final Object writeReplace() {
    return new InitializedLazy(getValue());
  }

  @Override
  public final Object getValue() {
    Object current = this.b;
    if (current != UninitializedValue.INSTANCE) {
      return current;
    } else {
      Function0 initializerV = this.initializer;
      if (initializerV != null) {
        Object newValue = initializerV.invoke();

        AtomicReferenceFieldUpdater valueUpdaterV = VALUE_UPDATER;

        do {
          if (valueUpdaterV.compareAndSet(this, UninitializedValue.INSTANCE, newValue)) {
            // The initializer is dropped only after the winning swap; a thread that read it
            // earlier may still run it, but its swap then fails.
            this.initializer = null;
            return newValue;
          }
        } while (valueUpdaterV.get(this) == UninitializedValue.INSTANCE);
      }
    }
    // Reached when another thread won the swap, or when the initializer is null and b still holds
    // the sentinel.
    return this.b;
  }

}
