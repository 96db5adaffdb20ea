/*
 * Returns the single SubtypeSerializer instance as this type's serializer.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class SubtypeCompanion {
  public final KSerializer serializer() {
    return SubtypeSerializer.INSTANCE;
  }
}
