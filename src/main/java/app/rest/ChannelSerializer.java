package app.rest;

import app.serialization.Serializer;

public final class ChannelSerializer {
  public final Serializer serializer() {
    // Returns the shared MeSerializer instance; no new serializer is built.
    return MeSerializer.INSTANCE;
  }
}
