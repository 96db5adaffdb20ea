/*
 * A NullPointerException subclass that only passes its message upward.
 */
package app.coroutine.lazy;

public final class NullValueException extends NullPointerException {

  public NullValueException(String message) {
    super(message);
  }

}
