package app.rest;

import app.serialization.Serializer;

public final class ModelInfoSerializer {

  public final Serializer serializer() {
    // Returns the shared FeaturesSerializer instance; no new serializer is built.
    return FeaturesSerializer.INSTANCE;
  }

}
