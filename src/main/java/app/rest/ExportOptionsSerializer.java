package app.rest;

import app.serialization.Serializer;

public final class ExportOptionsSerializer {

  public final Serializer serializer() {
    // Returns the shared ErrorSerializer instance; no new serializer is built.
    return ErrorSerializer.INSTANCE;
  }

}
