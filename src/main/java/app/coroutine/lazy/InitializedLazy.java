/*
 * A lazy value set at construction, so isInitialized is always true and toString gives
 * String.valueOf of the value; SynchronizedLazy serializes itself as one of these.
 */
package app.coroutine.lazy;

import java.io.Serializable;

public final class InitializedLazy implements LazyValue, Serializable {

  public InitializedLazy(Object value) {
    this.value = value;
  }

  public final Object value;

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final String toString() {
    return String.valueOf(value);
  }

  @Override
  public final Object getValue() {
    return value;
  }

}
