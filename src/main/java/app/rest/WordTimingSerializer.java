package app.rest;

import app.serialization.Serializer;

public final class WordTimingSerializer {
  public final Serializer serializer() {
    // Returns the shared GooglePlaceSerializer instance; no new serializer is built.
    return GooglePlaceSerializer.INSTANCE;
  }
}
