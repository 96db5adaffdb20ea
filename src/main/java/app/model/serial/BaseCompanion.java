/*
 * Returns the single BaseSealedTypeSerializer instance as this family's serializer.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class BaseCompanion {
  public final KSerializer serializer() {
    return BaseSealedTypeSerializer.INSTANCE;
  }
}
