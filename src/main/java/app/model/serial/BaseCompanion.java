package app.model.serial;

import app.serialization.Serializer;

public final class BaseCompanion {
  /**
   * Always returns the shared BaseSealedTypeSerializer instance.
   */
  public final Serializer serializer() {
    return BaseSealedTypeSerializer.INSTANCE;
  }
}
