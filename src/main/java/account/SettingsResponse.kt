/*
 * Holds the endpoints list decoded from the get-endpoints response. SettingsResponseSerializer
 * passes its bitmask of read fields to the constructor, which rejects a response that lacks
 * "endpoints". The companion's childSerializers array is shared with that serializer, which takes
 * the list serializer from index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

import app.settings2.ApiDomain

/**
 * Serialization goes through SettingsResponseSerializer, and the seen-bitmask constructor is what
 * its deserialize calls.
 */
@Serializable(with = SettingsResponseSerializer::class)
class SettingsResponse(seen: Int, endpoints: List<*>?) {

    @JvmField
    val endpoints: List<*>

    init {
        // Bit 0 marks the required "endpoints" field as read
        if (1 != (seen and 1)) {
            // For example, seen = 0 gives 0 and 1 = 0, so this throws MissingFieldException for
            // the "endpoints" element of the descriptor.
            throwMissingFieldException(seen, 1, SettingsResponseSerializer.descriptor)
        }
        // Once bit 0 is set, the value must be non-null; a null here throws NullPointerException.
        this.endpoints = endpoints!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingsResponse) {
            return false
        }
        if (endpoints != other.endpoints) {
            return false
        }
        return true
    }

    /**
     * Hashes the list alone, matching equals, which compares only endpoints.
     */
    override fun hashCode(): Int = endpoints.hashCode()

    override fun toString(): String = "SettingsResponse(endpoints=$endpoints)"

    companion object {

        /**
         * Each list element is decoded as an ApiDomain into an ArrayList.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            ArrayListSerializer(ApiDomain.serializer())
        )

    }

}
