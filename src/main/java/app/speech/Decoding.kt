package app.speech

import com.k2fsa.sherpa.onnx.SherpaOnnxOffline
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater

object Decoding {
    /**
     * Needs at least two non-space characters: the first may not be an opening bracket and the
     * last may not be a closing one.
     */
    private val textPattern = Regex("^\\s*[^({\\[][\\s\\S]*[^)}\\]]\\s*$")

    /**
     * Filters text to keep only legitimate speech transcriptions.
     * Rejects text that starts or ends with a bracket, such as [music] or (applause),
     * and highly repetitive text.
     */
    fun filterText(text: String): String? {
        return text.trim()
            .takeIf { textPattern.matches(it) }
            // Repetitive text compresses well, so a high compression ratio rejects it.
            ?.takeIf { t ->
                val raw = t.toByteArray(Charsets.UTF_8)
                val deflater = Deflater(Deflater.DEFAULT_COMPRESSION)
                deflater.setInput(raw)
                deflater.finish()
                val outBuf = ByteArrayOutputStream()
                val chunk = ByteArray(1024)
                while (!deflater.finished()) { outBuf.write(chunk, 0, deflater.deflate(chunk)) }
                // Releases the Deflater's native memory. Without this call it is held until
                // finalization.
                deflater.end()
                // Example: 240 UTF-8 bytes that deflate to 100 bytes give a ratio of 2.4, so the
                // text is rejected.
                raw.size.toFloat() / outBuf.toByteArray().size < 2.4f
            }
    }

    /**
     * Submits samples to the recognizer and returns the decoded text.
     * Returns an empty string when the samples are too short or too long.
     */
    suspend fun decodeSamples(offline: SherpaOnnxOffline, samples: FloatArray): String {
        val durationSec = 30
        if (samples.size < 1000) {
            RuntimeException("Samples too short").printStackTrace()
            return ""
        }
        // The limit is 30 s at 16 kHz, which is 480000 samples. The 1000-sample minimum is about
        // 62 ms.
        if (samples.size > durationSec * 16000) {
            RuntimeException("Samples too long, size: ${samples.size} = ${samples.size / 16000}").printStackTrace()
            return ""
        }
        val result = offline.decode(samples, 16000)
        return result
    }
}
