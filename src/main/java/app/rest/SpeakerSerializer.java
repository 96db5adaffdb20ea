package app.rest;

import app.serialization.Serializer;

public final class SpeakerSerializer {
  public final Serializer serializer() {
    // Returns the shared TurnCredentialsSerializer instance; no new serializer is built.
    return TurnCredentialsSerializer.INSTANCE;
  }
}
