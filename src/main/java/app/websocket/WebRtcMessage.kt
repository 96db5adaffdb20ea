/*
 * Declares the WEBRTC command message, which carries an optional answer, ICE candidate or offer,
 * each null by default and encoded through WebRtcMessageSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = WebRtcMessageSerializer::class)
data class WebRtcMessage (
val answer: Answer? = null,
val iceCandidate: IceCandidate2? = null,
val offer: Offer? = null
) : Command(MessageType.WEBRTC) {
    /**
     * The four slots line up with the type element plus the three payload properties.
     */
    companion object {
        /** Slot 0 serializes the Command type; the payloads have no entry. */
        val serializers = arrayOf<KSerializer<*>?>(MessageType.serializer(), null, null, null)
    }
}
