package app.rest;

import app.serialization.Serializer;

public final class LanguageSerializer {

  public final Serializer serializer() {
    // Returns the shared ContentSerializer instance; no new serializer is built.
    return ContentSerializer.INSTANCE;
  }

}
