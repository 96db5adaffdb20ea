/*
 * Abstract root type tied to BaseSealedTypeSerializer, with a shared companion returning that
 * serializer.
 */
package app.model.serial;

import app.serialization.SerializeWith;

@SerializeWith(
  with = BaseSealedTypeSerializer.class
)
public abstract class BaseSealedType {
  public static final BaseCompanion Companion = new BaseCompanion();
}
