/*
 * Hands out the single shared AccountSerializer instance on every call.
 */
package account3;

public final class CreditsUsageSerializerProvider {
  public final ad.a_2 serializer() {
    return AccountSerializer.INSTANCE;
  }
}
