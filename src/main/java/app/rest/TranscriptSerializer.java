package app.rest;

import app.serialization.Serializer;

public final class TranscriptSerializer {
  public final Serializer serializer() {
    // Returns the shared TurnCredentialSerializer instance; no new serializer is built.
    return TurnCredentialSerializer.INSTANCE;
  }
}
