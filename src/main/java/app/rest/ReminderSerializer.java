package app.rest;

import app.serialization.Serializer;

public final class ReminderSerializer {

  public final Serializer serializer() {
    // Returns the shared ErrorXSerializer instance; no new serializer is built.
    return ErrorXSerializer.INSTANCE;
  }

}
