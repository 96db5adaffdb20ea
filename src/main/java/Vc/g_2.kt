/*
 * Builds segments exactly as f_2 does: an id and an optional previous segment become a new
 * SemaphoreSegment with 0 as its third argument.
 */
package Vc

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to createSegment. */
class g_2(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Callers reuse this one static instance rather than constructing the reference
         * themselves.
         */
        @JvmField
        val a = g_2(
            2,
            SemaphoreKt::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
