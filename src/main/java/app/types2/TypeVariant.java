/*
 * Owned type with two behaviours: variant 0 is non-nullable and any other value is nullable.
 * withOwner rebuilds with the new owner and turns every nonzero variant into 1.
 */
package app.types2;

public final class TypeVariant extends OwnedTypeBase {

  public final int variant;

  public TypeVariant(Owner owner, int variant) {
    super(owner);
    this.variant = variant;
  }

  @Override
  public final OwnedType withOwner(Owner owner) {
    switch (variant) {
      case 0:
        return new TypeVariant(owner, 0);
      default:
        return new TypeVariant(owner, 1);
    }
  }

  @Override
  public final boolean isMarkedNullable() {
    switch (variant) {
      case 0:
        return false;
      default:
        return true;
    }
  }

}
