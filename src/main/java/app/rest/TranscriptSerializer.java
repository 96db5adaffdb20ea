/*
 * Supplies TurnCredentialSerializer.INSTANCE as the kotlinx KSerializer returned from
 * serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class TranscriptSerializer {
  public final KSerializer serializer() {
    return TurnCredentialSerializer.INSTANCE;
  }
}
