/*
 * Returns VariantSerializer's shared instance as the serializer for this type.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class VariantCompanion {
  public final KSerializer serializer() {
    return VariantSerializer.INSTANCE;
  }
}
