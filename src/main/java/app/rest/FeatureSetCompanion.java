package app.rest;

import app.serialization.Serializer;

public final class FeatureSetCompanion {
  public final Serializer serializer() {
    // Returns the shared ParamsSerializer instance; no new serializer is built.
    return ParamsSerializer.INSTANCE;
  }
}
