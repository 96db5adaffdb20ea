/*
 * Callable object, shared through one static instance, that registers a select clause for joining
 * a JobHandle. It casts its first two arguments to the job and the select and ignores the third.
 * It then either hands the select a Unit result at once or stores a completion handler's
 * disposable handle on it.
 */
package app.continuation

import app.functions.Action3
import app.selects.SelectImplementation
import app.selects.SelectInstance
import kotlin.jvm.internal.j_2

/** Function reference to [JobHandle]'s registerSelectForOnJoin. */
class SelectJoinRegistration(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int): j_2(arity, owner, name, signature, flags), Action3<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val instance = SelectJoinRegistration(
            arity = 3,
            owner = JobHandle::class.java,
            name = "registerSelectForOnJoin",
            signature = "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            flags = 0,
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobHandle
        val select = p2 as SelectInstance
        // Starts the job if it is still incomplete; stays false once the job has completed
        var started = false
        // Retries only while the state is still Incomplete and startInternal returns a negative
        // value; the state is read again on each pass so concurrent changes are seen.
        while (true) {
            val state = JobHandle.stateUpdater.get(job)
            if (state !is Incomplete) {
                break
            }
            if (job.startInternal(state) >= 0) {
                started = true
                break
            }
        }
        // A job already past Incomplete gives the select its Unit result immediately, with no
        // handler registered.
        if (!started) {
            (select as SelectImplementation).internalResult = Unit
        } else {
            val handle = JobCompletion.invokeOnCompletion(job, true, JobCompletionHandler(job, select, 1))
            (select as SelectImplementation).disposableHandle = handle
        }
        return Unit
    }
}
