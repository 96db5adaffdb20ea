/*
 * Adapts one-argument callbacks and an OkHttp Callback onto stored targets and suspended
 * continuations, and kind chooses what invoke does. Several kinds resume the
 * CancellableContinuation held in continuation. onFailure and onResponse ignore kind and expect
 * that continuation to be waiting for a Response.
 */
package app.ui.compose

import android.app.Activity
import android.content.IntentSender
import android.content.pm.ResolveInfo
import android.view.KeyEvent

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallbackHandler(
  val kind: Int,
  val target: Any?,
  val continuation: Any?,
) : (Any?) -> Any?, Callback {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p: Any?): Any? = when (kind) {
    0 -> {
      val info = p as ResolveInfo
      (target as (ResolveInfo) -> Unit).invoke(info)
      (continuation as () -> Unit).invoke()
      Unit
    }
    // Any Throwable from cancel is swallowed, so cancelling never throws back to the caller.
    1 -> {
      try {
        (target as Call).cancel()
      } catch (e: Throwable) {
      }
      Unit
    }
    // Returns true when the key was Enter and the stored string was handed to target, which marks
    // the key as consumed; any other key returns false.
    2 -> {
      val keyEvent: KeyEvent = (p as I0.b_2).a
      // 66 is the Enter key
      if (keyEvent.keyCode == 66) {
        (target as (String) -> Unit).invoke(continuation as String)
        true
      } else {
        false
      }
    }
    // If the looked-up value is not a List, including when it is null, the continuation resumes
    // with an empty list.
    3 -> {
      val state = p as o8.g_2
      val value = state.a(o8.j_2.a("increase"))
      val list = value as? List<*> ?: emptyList<Any?>()
      (continuation as CancellableContinuation<Result<List<*>>>).resume(Result.success(list))
      Unit
    }
    4 -> {
      val second = p as Ib.c_2
      (target as jc.m).d(continuation as Ib.c_2, second)
      Unit
    }
    else -> {
      val state = p as b6.h_2
      val pending = continuation as CancellableContinuation<Result<Any?>>
      try {
        (target as Activity).startIntentSenderForResult(
            state.a.intentSender,
            42,
            null,
            0,
            0,
            0,
        )
        // Success with null is resumed as soon as the intent sender is started, not when its
        // result comes back. A SendIntentException goes to s9.a_2.s together with the continuation
        // instead.
        pending.resume(Result.success(null))
      } catch (e: IntentSender.SendIntentException) {
        s9.a_2.s(e5.l.q(e), pending)
      }
      Unit
    }
  }
  @Suppress("UNCHECKED_CAST")
  public override fun onFailure(call: Call, e: IOException): Unit {
    // A call that was cancelled, as kind 1 does, is not resumed with the exception here.
    if (!call.isCanceled()) {
      (continuation as CancellableContinuation<Response>).resumeWithException(e)
    }
  }
  @Suppress("UNCHECKED_CAST")
  public override fun onResponse(call: Call, response: Response): Unit {
    (continuation as CancellableContinuation<Response>).resume(response)
  }
}
