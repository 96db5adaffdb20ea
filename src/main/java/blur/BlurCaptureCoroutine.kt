package blur

import A3.BlurAction
import Be.ModuleSetup
import Q0.f_2
import android.util.Log
import f0.d_2
import kotlin.coroutines.coroutineContext

internal suspend fun blurCaptureCoroutine(selector: ModuleSetup, blurState: BlurCaptureState) {
    val cd = d_2.K(coroutineContext)

    // Wait for the first frame before capturing.
    cd.o(BlurAction(selector, 2))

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
        cd.o(BlurAction(selector, 2))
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
    f_2.n(blurState)
}
