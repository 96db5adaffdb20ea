package blur

import android.util.Log
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.node.invalidateDraw

internal suspend fun blurCaptureCoroutine(blurState: BlurCaptureState) {
    // Wait for the first frame before capturing.
    withFrameNanos { }

    while (true) {
        // apply returns blurState itself, so capture is the same object, and capturing stays true
        // until blurPass clears it.
        val capture = blurState.apply {
            capturing = true
        }

        // A failed capture is logged and the blur still runs on the previous bitmap.
        val start = try {
            val start = System.currentTimeMillis()
            blurState.capture()
            System.currentTimeMillis() - start
        } catch (e: IllegalArgumentException) {
            Log.i("LegacyBackgroundBlur", "capture: ", e)
            0L
        }

        blurPass(capture, start)
        withFrameNanos { }
    }
}

private fun blurPass(blurState: BlurCaptureState, capture: Long) {
    // Blur the captured bitmap in place with RenderScript.
    val start = System.currentTimeMillis()

    blurState.inAllocation.copyFrom(blurState.bitmap)
    blurState.rsBlurScript.setRadius(blurState.radius)
    blurState.rsBlurScript.setInput(blurState.inAllocation)
    blurState.rsBlurScript.forEach(blurState.outAllocation)
    blurState.outAllocation.copyTo(blurState.bitmap)

    val blur = System.currentTimeMillis() - start
    Log.d("LegacyBackgroundBlur", "capture: $capture blur: $blur")

    // Cleared only after the blurred result has been copied back into bitmap.
    blurState.capturing = false
    blurState.invalidateDraw()
}
