package app.model.serial;

import app.serialization.Serializer;

public final class VariantCompanion {
  /**
   * Always returns the shared VariantSerializer instance rather than building one.
   */
  public final Serializer serializer() {
    return VariantSerializer.INSTANCE;
  }
}
