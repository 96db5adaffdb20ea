/*
 * A type constructor built around one type projection, with no declaration descriptor, no type
 * parameters and not denotable. Its built-ins come from the projected type's own constructor. Its
 * one supertype depends on the projection kind.
 */
package app.types

import app.types2.TypeBase
import app.types2.TypeProjection
import builtins.BuiltIns
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import scopes.MemberScope

class CapturedTypeConstructor(
    @JvmField
    val projection: TypeProjection
) : TypeConstructor {
    /**
     * A mutable slot for a member scope; this class neither reads nor writes it.
     */
    @JvmField
    var cachedScope: MemberScope? = null

    init {
        projection.getProjectionKind()
    }

    override fun getDeclarationDescriptor(): DeclarationDescriptor? {
        return null
    }

    override fun getBuiltIns(): BuiltIns {
        return projection.getType().getConstructorInfo().getBuiltIns()
    }

    override fun getSupertypes(): Collection<TypeBase> {
        // Kind 3 keeps the projected type as the supertype; any other kind falls back to nullable
        // Any, so the list always holds exactly one type.
        val anyType: TypeBase = if (projection.getProjectionKind() == 3) {
            projection.getType()
        } else {
            getBuiltIns().getNullableAnyType()
        }
        return listOf(anyType)
    }

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun isDenotable(): Boolean = false

    override fun getProjection(): TypeProjection = projection

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
