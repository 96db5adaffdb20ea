package app.ui.compose

import androidx.compose.runtime.MutableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a DelayedProgressCoroutine with the same delay and state through Lc.G_2.j. It completes
 * once that call returns or resumes.
 */
class DelayedLaunchCoroutine(
  val delayMillis: Long,
  val state: MutableState<Float>,
  completion: Continuation<*>?,
) : lb.i_2(
    2,
    completion,
),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  var label = 0

  public override fun create(`object`: Any?, completion: Continuation<*>): Continuation<*> = DelayedLaunchCoroutine(
      delayMillis,
      state,
      completion,
  )
  public override fun invoke(p1: Any?, p2: Any?): Any? = (
      create(
          p1 as CoroutineScope,
          p2 as Continuation<*>,
      ) as DelayedLaunchCoroutine
  ).invokeSuspend(kotlin.Unit)
  public override fun invokeSuspend(`$result`: Any?): Any? {
    if (label != 0) {
      if (label != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      e5.l.Q(`$result`)
    } else {
      e5.l.Q(`$result`)
      val action =
          DelayedProgressCoroutine(
              delayMillis,
              state,
              null,
          )
      // The label is set before the call, so a suspended call resumes into the label-1 branch,
      // which only checks the result.
      label = 1
      if (Lc.G_2.j(action, this) === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
    }
    return kotlin.Unit
  }
}
