package app.transcription

import android.content.Context
import java.io.File

/** The on-device Whisper model in use: the base model where only it is installed, else the tiny one. */
object ModelManager {
    fun getCurrentModel(context: Context): String {
        val models = File(context.filesDir, "models")
        return if (!File(models, "whisper-tiny-model").isDirectory && File(models, "whisper-base-model").isDirectory) {
            "whisper-base-model"
        } else {
            "whisper-tiny-model"
        }
    }
}
