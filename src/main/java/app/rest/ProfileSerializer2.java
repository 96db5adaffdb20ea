/*
 * Supplies EmailsSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializer2 {
  public final KSerializer serializer() {
    return EmailsSerializer.INSTANCE;
  }
}
