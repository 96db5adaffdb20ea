/*
 * Returns LabeledBaseSerializer's instance as the serializer for LabeledBase values.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {
  public final KSerializer serializer() {
    return LabeledBaseSerializer.INSTANCE;
  }
}
