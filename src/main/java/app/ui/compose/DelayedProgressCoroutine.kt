package app.ui.compose

import androidx.compose.runtime.MutableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

/**
 * A negative delayMillis leaves the progress unchanged. Otherwise the value becomes 1.0f after the
 * suspending Lc.G_2.k call, which is always given 10L, not delayMillis.
 */
class DelayedProgressCoroutine(
  val delayMillis: Long,
  val progressState: MutableState<Float>,
  completion: Continuation<*>?,
) : lb.i_2(
    2,
    completion,
),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  var label = 0

  public override fun create(`object`: Any?, completion: Continuation<*>): Continuation<*> = DelayedProgressCoroutine(
      delayMillis,
      progressState,
      completion,
  )
  public override fun invoke(p1: Any?, p2: Any?): Any? = (
      create(
          p1 as CoroutineScope,
          p2 as Continuation<*>,
      ) as DelayedProgressCoroutine
  ).invokeSuspend(kotlin.Unit)
  public override fun invokeSuspend(`$result`: Any?): Any? {
    // Label 1 means the coroutine was resumed after suspending; any other non-zero label throws.
    if (label != 0) {
      if (label != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      e5.l.Q(`$result`)
      progressState.value = 1.0f
    } else {
      e5.l.Q(`$result`)
      if (delayMillis >= 0L) {
        // The label is set before suspending, so the resume takes the label-1 branch and still
        // sets the progress to 1.0f.
        label = 1
        if (Lc.G_2.k(10L, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }

        progressState.value = 1.0f
      }
    }

    return kotlin.Unit
  }
}
