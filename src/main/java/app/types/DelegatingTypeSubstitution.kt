/*
 * A type substitution that forwards emptiness, annotation replacement and approximation to a
 * wrapped substitution. It answers nullability from its own flag and post-processes each
 * substituted projection.
 */
package app.types

import annotations.Annotations
import app.core.SettingsComposables
import app.types2.TypeBase
import app.types2.TypeProjection
import app.types2.TypeSubstitution
import descriptors.TypeParameterDescriptor
import formatting.StringFormatter

/**
 * Of the overrides shown, only isNullable and substituteProjection differ from the delegate.
 */
class DelegatingTypeSubstitution(
    @JvmField
    val delegate: TypeSubstitution,
    @JvmField
    val nullable: Boolean
) : TypeSubstitution() {

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun isNullable(): Boolean {
        return nullable
    }

    override fun replaceAnnotations(annotations: Annotations): Annotations {
        return delegate.replaceAnnotations(annotations)
    }

    override fun substituteProjection(type: TypeBase): TypeProjection? {
        // A null from the delegate means no substitution, and it is returned unchanged.
        val projection = delegate.substituteProjection(type)
        if (projection != null) {
            val declaration = type.getConstructorInfo().getDeclarationDescriptor()
            // A non-null projection is wrapped by makeLazyType. The type's declaration descriptor
            // goes along only when it is a type parameter, otherwise null.
            return SettingsComposables.makeLazyType(projection, if (declaration is TypeParameterDescriptor) declaration else null)
        }
        return null
    }

    override fun approximatesContravariant(): Boolean {
        return delegate.approximatesContravariant()
    }

    override fun approximateAt(position: Int, topLevelType: TypeBase): TypeBase {
        StringFormatter.q(position, "position")
        return delegate.approximateAt(position, topLevelType)
    }
}
