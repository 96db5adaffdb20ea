package app.models

import android.content.Context
import app.transcription.ModelManager
import java.io.File

/** Folder of the current model's encoder.onnx, decoder.onnx and tokens.txt. */
fun modelDirectory(context: Context): String =
    File(File(context.filesDir, "models"), ModelManager.getCurrentModel(context)).path
