/*
 * Supplies TurnCredentialsSerializer.INSTANCE as the kotlinx KSerializer returned from
 * serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class SpeakerSerializer {
  public final KSerializer serializer() {
    return TurnCredentialsSerializer.INSTANCE;
  }
}
