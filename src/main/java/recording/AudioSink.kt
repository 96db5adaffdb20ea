package recording

import android.media.AudioFormat
import java.nio.ByteBuffer

/** Takes the recorded audio for sound detection. */
interface AudioSink {
    suspend fun feedFloats(samples: FloatArray, format: AudioFormat, samplesCount: Int)

    suspend fun feedBytes(buffer: ByteBuffer, format: AudioFormat, samplesCount: Int)
}
