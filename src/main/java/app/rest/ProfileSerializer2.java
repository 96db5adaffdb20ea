package app.rest;

import app.serialization.Serializer;

public final class ProfileSerializer2 {
  public final Serializer serializer() {
    // Returns the shared EmailsSerializer instance; no new serializer is built.
    return EmailsSerializer.INSTANCE;
  }
}
