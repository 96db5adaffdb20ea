/*
 * Holds a message type and a JSON object payload that may be null. ErrorMessageSerializer creates
 * it through the decoding constructor. Equality compares only data, and hashing gives 0 when data
 * is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
@Serializable(with = ErrorMessageSerializer::class)
class ErrorMessage : Command {
    val data: JsonObject?

    // Decoding constructor: seen holds one bit per field that was present
    constructor(seen: Int, type: MessageType?, data: JsonObject?) : super(type) {
        // The data key must appear even when its value is null. For example, seen = 1 (type only)
        // gives 1 and 3 = 1, so it throws. By contrast, seen = 3 with null data passes and stores
        // null.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, ErrorMessageSerializer.descriptor)
        }
        this.data = data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessage) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ErrorMessage(data=$data)"
    }

    companion object {
        @JvmField
        val fieldSerializers = arrayOf<KSerializer<*>?>(

            MessageType.serializer(),
            null,
        )
    }

}
