/*
 * Hands out the single shared FastLoginSerializer instance on every call.
 */
package account3;

public final class LazySerializerProvider {
  public final ad.a_2 serializer() {
    return FastLoginSerializer.INSTANCE;
  }
}
