package audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.audio.AudioEngine
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** A wired headset plugged in or out refreshes the inputs of the app's audio engine. */
class HeadsetReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        get<AudioEngine>().refreshAudioInputs()
    }
}
