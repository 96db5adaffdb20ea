package app.ui.compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A negative delayMillis leaves the progress unchanged. Otherwise the value becomes 1.0f after the
 * delay, which is always 10 ms, not delayMillis.
 */
class DelayedProgressCoroutine(
  val delayMillis: Long,
  val progressState: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (delayMillis >= 0L) {
      delay(10L)
      progressState.value = 1.0f
    }
  }
}
