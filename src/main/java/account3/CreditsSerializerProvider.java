/*
 * Hands out the single shared AuthMethodSerializer instance on every call.
 */
package account3;

public final class CreditsSerializerProvider {
  public final ad.a_2 serializer() {
    return AuthMethodSerializer.INSTANCE;
  }
}
