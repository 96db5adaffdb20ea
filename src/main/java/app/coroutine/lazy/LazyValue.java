/*
 * Contract shared by InitializedLazy and SynchronizedLazy: an initialized flag and a value.
 */
package app.coroutine.lazy;

public interface LazyValue {

  boolean isInitialized();

  Object getValue();

}
