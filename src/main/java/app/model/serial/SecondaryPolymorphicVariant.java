/*
 * Adds no behavior of its own; the constructor forwards info and descriptor to PolymorphicVariant.
 */
package app.model.serial;

import descriptors.VariantDescriptor;

public final class SecondaryPolymorphicVariant extends PolymorphicVariant {
   public SecondaryPolymorphicVariant(VariantInfo info, VariantDescriptor descriptor) {
      super(info, descriptor);
   }
}
