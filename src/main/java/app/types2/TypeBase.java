/*
 * Abstract type representation that fixes equality and hashing for every subclass. Two types are
 * equal when their nullability matches and their base types compare equal under the default
 * type-checking rules. hashCode is built from constructor info, arguments and nullability, then
 * cached in a field. Annotations are rebuilt from the marks on each call.
 */
package app.types2;

import java.util.List;

import annotations.Annotated;
import annotations.Annotations;
import declarations.Declaration;
import typemodel.TypeMarker;
import typing.TypeChecking;
import typing.TypeSubstitutor;

public abstract class TypeBase implements Annotated, TypeMarker {

  /**
   * Zero means not yet computed, so a type whose real hash is 0 recomputes it on every call.
   */
  public int cachedHashCode;

  public abstract Declaration getDeclaration();
  public abstract List getArguments();
  public abstract Marks getMarks();
  public abstract ConstructorInfo getConstructorInfo();
  public abstract boolean isMarkedNullable();
  public abstract TypeBase withAnnotations(TypeSubstitutor substitutor);
  public abstract SimpleType getBaseType();

  @Override
  public final boolean equals(Object obj) {
    boolean equals;

    if (this == obj) {
      equals = true;
    } else if (obj instanceof TypeBase) {
      // Nullability is checked first, so a nullable and a non-nullable form differ without running
      // the base-type comparison.
      if (isMarkedNullable() == ((TypeBase) obj).isMarkedNullable()) {
        SimpleType baseType = getBaseType();
        SimpleType otherBaseType = ((TypeBase) obj).getBaseType();
        equals = TypeUtils.areEqual(
            TypeChecking.DEFAULT, baseType, otherBaseType
        );
      } else {
        equals = false;
      }
    } else {
      equals = false;
    }

    return equals;
  }

  @Override
  public final Annotations getAnnotations() {
    return TypeAnnotationsKt.fromMarks(getMarks());
  }

  @Override
  public final int hashCode() {
    int result = cachedHashCode;

    if (result != 0) {
      return result;
    }

    // Special types use Object's identity hash instead of the structural fields.
    if (TypeUtils.isSpecialType(this)) {
      result = super.hashCode();
    } else {
      result = getConstructorInfo().hashCode();
      result = 31 * result + getArguments().hashCode();
      // Nullable adds 1 before caching, so otherwise identical nullable and non-nullable types
      // hash differently.
      result = 31 * result + (isMarkedNullable() ? 1 : 0);
    }

    cachedHashCode = result;
    return result;
  }
}
