/*
 * Abstract subtype whose text form is its label and which is serialized by LabeledBaseSerializer;
 * its companion returns that serializer rather than the base one.
 */
package app.model.serial;

import app.serialization.SerializeWith;

@SerializeWith(
  with = LabeledBaseSerializer.class
)
public abstract class LabeledBase extends BaseSealedType {
  public static final ValueCompanion Companion = new ValueCompanion();

   public abstract String label();

   @Override
   public String toString() {
      return this.label();
   }
}
