/*
 * Final subclass that adds nothing; it passes info and descriptor straight to PolymorphicVariant.
 */
package app.model.serial;

import descriptors.VariantDescriptor;

public final class PrimaryPolymorphicVariant extends PolymorphicVariant {
   public PrimaryPolymorphicVariant(VariantInfo info, VariantDescriptor descriptor) {
      super(info, descriptor);
   }
}
