package app.ui.compose

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs a DelayedProgressCoroutine with the same delay and state in a child scope. It completes
 * once that returns.
 */
class DelayedLaunchCoroutine(
  val delayMillis: Long,
  val state: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    coroutineScope { DelayedProgressCoroutine(delayMillis, state)(this) }
  }
}
