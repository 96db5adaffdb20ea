/*
 * Polymorphic serializer for any runtime base class, whose descriptor is built on first access by
 * buildDescriptor.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Serializer for values of [baseClass] whose concrete type is chosen at runtime.
 */
@OptIn(InternalSerializationApi::class)
class PolymorphicDescriptorSerializer(override val baseClass: KClass<Any>) : AbstractPolymorphicSerializer<Any>() {

    /**
     * PUBLICATION mode lets concurrent first reads each run buildDescriptor, but all of them then
     * see the first stored result.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildDescriptor(this)
    }

    /**
     * Reports itself under the library's PolymorphicSerializer name rather than this class's name.
     */
    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
