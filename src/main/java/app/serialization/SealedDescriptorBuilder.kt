/*
 * Builds the two-level descriptor of a sealed hierarchy. The outer descriptor gets a string
 * element and a contextual element, and a second instance of this builder fills that contextual
 * descriptor with one entry per subclass, keyed by its map key.
 */
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Fills the descriptor of a sealed class serializer: [kind] 0 adds the "type" and "value" elements,
 * any other kind adds one element per registered subclass.
 */
@OptIn(InternalSerializationApi::class)
class SealedDescriptorBuilder(
    private val owner: SealedClassSerializer<*>,
    private val kind: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(it: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                it.element(
                    "type",
                    String.serializer().descriptor
                )
                // Passing kind 1 sends the nested builder into the else branch; for a base class
                // Shape the name becomes kotlinx.serialization.Sealed<Shape>.
                val contextualDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${owner.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    builder = SealedDescriptorBuilder(owner, 1)
                )
                it.element(
                    "value",
                    contextualDescriptor,
                )
                // Only the outer descriptor carries the owner's annotations; the nested contextual
                // one gets none.
                val v = owner.annotations
                it.annotations = v
            }

            else -> {
                // Element order follows the iteration order of owner.subclasses.
                owner.subclasses.forEach { entry ->
                    it.element(
                        entry.key,
                        entry.value.descriptor
                    )
                }
            }
        }
    }
}
