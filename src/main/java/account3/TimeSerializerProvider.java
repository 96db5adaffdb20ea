/*
 * Reads AccountUtils.serializer through getValue and casts it to the declared return type.
 */
package account3;

public final class TimeSerializerProvider {
  public final ad.a_2 serializer() {
    return (ad.a_2) AccountUtils.serializer.getValue();
  }
}
