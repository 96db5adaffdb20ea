package app.rest;

import app.serialization.Serializer;

public final class SegmentSerializer {

  public final Serializer serializer() {
    // Returns the shared UserSerializer instance; no new serializer is built.
    return UserSerializer.INSTANCE;
  }

}
