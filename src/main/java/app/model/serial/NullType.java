/*
 * Subtype labeled "null", so its inherited toString also gives "null"; both its annotation and its
 * serializer method point to NullTypeSerializer.
 */
package app.model.serial;

import app.serialization.SerializeWith;
import kotlinx.serialization.KSerializer;

@SerializeWith(
  with = NullTypeSerializer.class
)
public final class NullType extends LabeledBase {
  public static final NullType INSTANCE = new NullType();

  @Override
  public final String label() {
     return "null";
  }

  public final KSerializer serializer() {
    return NullTypeSerializer.INSTANCE;
  }
}
