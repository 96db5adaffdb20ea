/*
 * Holds the hash and reconnectionWsUrl strings together with the inherited message type. Its only
 * constructor is the decoding one, so instances come from ConnectionSucceedSerializer reading a
 * decoded structure. Equality and hashing ignore type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = ConnectionSucceedSerializer::class)
class ConnectionSucceed : Command {
    val hash: String
    val reconnectionWsUrl: String

    // Decoding constructor: seen holds one bit per field that was present
    constructor(seen: Int, type: MessageType?, hash: String?, reconnectionWsUrl: String?) : super(type) {
        // Type, hash and reconnectionWsUrl map to bits 1, 2 and 4. For example, with seen = 3 the
        // URL bit is missing: 3 and 7 = 3 differs from 7, so the exception is thrown before any
        // field is set.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, ConnectionSucceedSerializer.descriptor)
        }
        this.hash = hash!!
        this.reconnectionWsUrl = reconnectionWsUrl!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionSucceed) return false

        if (hash != other.hash) return false
        if (reconnectionWsUrl != other.reconnectionWsUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + reconnectionWsUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectionSucceed(hash=$hash, reconnectionWsUrl=$reconnectionWsUrl)"
    }

    companion object {
        /**
         * Index 0 is the serializer for type. The two string slots are null because they need no
         * serializer object.
         */
        @JvmField
        val fieldSerializers = arrayOf<KSerializer<*>?>(

            MessageType.serializer(),
            null,
            null,
        )
    }

}
