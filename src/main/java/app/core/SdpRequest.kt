package app.core

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * One offer/answer step of the peer connection ([name] tells which in failures): hands a created
 * description to [onCreated], a set one to [onSet], and a failure to [onFailure].
 */
class SdpRequest(
    val name: String,
    val onCreated: (SessionDescription) -> Unit = {},
    val onSet: () -> Unit = {},
    val onFailure: (String) -> Unit = {},
) : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) = onCreated(description)

    override fun onSetSuccess() = onSet()

    override fun onCreateFailure(error: String?) = onFailure("$name: $error")

    override fun onSetFailure(error: String?) = onFailure("$name: $error")
}
