package app.model.serial;

import app.serialization.Serializer;

public final class SubtypeCompanion {
  /**
   * Always returns the shared SubtypeSerializer instance.
   */
  public final Serializer serializer() {
    return SubtypeSerializer.INSTANCE;
  }
}
