package app.model.serial;

import app.serialization.Serializer;

public final class ValueCompanion {
  /**
   * Always returns the shared LabeledBaseSerializer instance and never builds a new one.
   */
  public final Serializer serializer() {
    return LabeledBaseSerializer.INSTANCE;
  }
}
