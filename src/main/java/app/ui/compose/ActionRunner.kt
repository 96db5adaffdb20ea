/*
 * Runs one of many deferred actions picked by kind, casting the captured payload and extra to
 * whatever that kind needs. Most kinds forward an onboarding event to the activity's view model,
 * call a stored callback, or launch a coroutine on Dispatchers.IO, and then return Unit at once.
 * The other kinds compute and return a value: a filtered country list, a URL path, a serialization
 * descriptor, a name-to-index map or a decoded drawable. The instance holds no mutable state, so
 * invoke can run repeatedly, and each call recomputes its result. A payload or extra of the wrong
 * type for the kind throws ClassCastException.
 */
package app.ui.compose

import R0.S0
import R0.n0_2

import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.ImageDecoder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import conversation.DebugStateCoroutine

import app.state.DebugViewState

import io.intercom.android.sdk.blocks.ConversationRatingCard

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.onboarding.OnboardingActivity

import onboardingui.BackEvent
import onboardingui.ConfirmEvent
import onboardingui.ContinueEvent
import onboardingui.CountrySearchState
import onboardingui.EmailEvent
import onboardingui.EmailProviderEvent
import onboardingui.RetryEvent
import onboardingui.SkipEvent

import onboardingvm.EmailProviderCoroutine

import transcripts.LoadedTranscripts

/**
 * kind selects the branch in invoke, and payload and extra have no fixed type; each branch reads
 * them differently, so the creator must pair the right objects with the kind.
 */
class ActionRunner(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Branches that run only for their side effects return this Unit value, so every branch
        // yields Any?.
        val anyUnit = kotlin.Unit as Any
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = payload as (android.content.pm.ResolveInfo) -> kotlin.Unit
                cb(extra as android.content.pm.ResolveInfo)
                anyUnit
            }

            // Kinds 1, 2 and 4 to 7 differ only in the event type that is passed to the view
            // model's onEvent together with the activity.
            1 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as ContinueEvent, activity)
                anyUnit
            }

            2 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as EmailEvent, activity)
                anyUnit
            }

            // Email and provider are read from the event before the coroutine starts, and invoke
            // returns without waiting for the IO work to finish.
            3 -> {
                val vm = (payload as OnboardingActivity).getViewModel()
                val action = extra as EmailProviderEvent
                val email = action.email
                val provider = action.provider
                vm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = EmailProviderCoroutine(vm, email, provider, null) as suspend CoroutineScope.() -> Unit
                )
                anyUnit
            }

            4 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as SkipEvent, activity)
                anyUnit
            }

            5 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as RetryEvent, activity)
                anyUnit
            }

            6 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as BackEvent, activity)
                anyUnit
            }

            7 -> {
                val activity = payload as OnboardingActivity
                activity.getViewModel().onEvent(extra as ConfirmEvent, activity)
                anyUnit
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val q = extra as State<String>
                // A blank query, including an empty one, returns the full list unfiltered.
                // Otherwise the trimmed query is matched case-insensitively against name or phone
                // prefix, so " king " keeps "United Kingdom" and "44" keeps the prefix "+44".
                val blank = q.value.isBlank()
                var res = (payload as CountrySearchState).countries
                if (!blank) {
                    res = res.filter { country ->
                        country.name.contains(q.value.trim(), true) ||
                                country.phoneNumberPrefix.contains(q.value.trim(), true)
                    }
                }
                res
            }

            // Only the email field of the event is forwarded to the payload callback.
            9 -> {
                val email = (extra as EmailEvent).email
                @Suppress("UNCHECKED_CAST")
                (payload as (String) -> kotlin.Unit)(email)
                anyUnit
            }

            10 -> {
                val segments = payload as ArrayList<*>
                var path = ""
                if (!segments.isEmpty()) {
                    val urlModel = extra as Na.L_2
                    // the path starts after "<protocol>://" and the host
                    val pathStart = urlModel.f.indexOf('/', urlModel.h.a.length + 3, false)
                    if (pathStart != -1) {
                        val urlString = urlModel.f
                        // Either a query or a fragment ends the path; if neither is present, the
                        // rest of the string is the path.
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        path = if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                path
            }

            // Only the transcripts list is passed to the callback; the rest of LoadedTranscripts
            // is not read.
            11 -> {
                val transcripts = (extra as LoadedTranscripts).transcripts
                @Suppress("UNCHECKED_CAST")
                (payload as (kotlin.collections.List<*>) -> kotlin.Unit)(transcripts)
                anyUnit
            }

            12 -> {
                I0.c_2.m(
                    payload as String,
                    cd.c_2.e,
                    arrayOf<SerialDescriptor>(),
                    ad.e_2(extra as ad.f_2, 0)
                )
            }

            // extra runs only when the payload list has at least one element; an empty list does
            // nothing.
            13 -> {
                if ((payload as kotlin.collections.List<*>).isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    (extra as () -> kotlin.Unit)()
                }
                anyUnit
            }

            14 -> {
                val serializer = payload as ed.y_2
                var descriptor = serializer.b
                // A descriptor already held in serializer.b is returned as is. Otherwise one is
                // built from extra and the value count, adding each value's name in order. The new
                // descriptor is not stored back here, so a later call with b still null builds
                // another one.
                if (descriptor == null) {
                    val values = serializer.a
                    descriptor = ed.x_2(extra as String, values.size)
                    for (value in values) {
                        descriptor.j(value.name, false)
                    }
                }
                descriptor
            }

            15 -> {
                // maps every accepted name of an element to its index
                val cycles = LinkedHashMap<String, Int>()
                val json = extra as fd.d_2
                val descriptor = payload as SerialDescriptor
                // Keys are lowercased only when the json.a.m_2 flag is set and the descriptor's
                // kind equals cd.j_2.d; otherwise names are kept exactly as written.
                val ignoreCase = json.a.m_2 && descriptor.kind == cd.j_2.d
                gd.q_2.p(descriptor, json)
                val e = descriptor.elementsCount

                for (i in 0 until e) {
                    val v = descriptor.getElementAnnotations(i)
                        .filterIsInstance<fd.v_2>()
                    val jsonNames = gb.n_2.T0(v) as fd.v_2?
                    if (jsonNames != null) {
                        // Every name listed by the chosen fd.v_2 annotation is registered for
                        // index i through gd.q_2.g, which also receives the descriptor.
                        for (name in jsonNames.names) {
                            val key = if (ignoreCase) name.lowercase() else name
                            gd.q_2.g(cycles, descriptor, key, i)
                        }
                    }

                    // The element's own name is added only in case-insensitive mode, lowercased;
                    // when case is kept, it is not added here.
                    val elementName = if (ignoreCase) {
                        descriptor.getElementName(i).lowercase()
                    } else {
                        null
                    }
                    if (elementName != null) {
                        gd.q_2.g(cycles, descriptor, elementName, i)
                    }
                }

                // If no names were collected, emptyMap() is returned instead of the empty
                // LinkedHashMap.
                if (cycles.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    cycles
                }
            }

            16 -> ConversationRatingCard.a(payload as ConversationRatingCard, extra as Context)
            17 -> {
                val activity = payload as ConversationActivity
                val vm = ConversationActivity.getViewModel(activity)
                // The debug state is read from the MutableState now, so the coroutine works on
                // this snapshot even if the state changes before the coroutine runs.
                val value = (extra as MutableState<*>).value as DebugViewState
                vm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DebugStateCoroutine(vm, activity, value, null) as suspend CoroutineScope.() -> Unit
                )
                anyUnit
            }

            // Kinds 18, 19 and 20 behave the same way: extra, which may be null, is passed
            // unchanged to the payload callback.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = payload as (Any?) -> kotlin.Unit
                cb(extra)
                anyUnit
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = payload as (Any?) -> kotlin.Unit
                cb(extra)
                anyUnit
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = payload as (Any?) -> kotlin.Unit
                cb(extra)
                anyUnit
            }

            21 -> {
                // A null payload skips only the n0_2.a() call; extra is invoked in both cases,
                // after that call.
                val state = payload as S0?
                if (state != null) {
                    (state as n0_2).a()
                }
                @Suppress("UNCHECKED_CAST")
                (extra as () -> kotlin.Unit)()
                anyUnit
            }

            22 -> {
                val capturedRef = extra as kotlin.jvm.internal.u_2
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val decoder = payload as r4.y_2
                // source may be swapped for a wrapper below, and the finally block closes
                // whichever source is current at that point.
                var source: r4.z_2 = decoder.a
                // The header check runs only when decoder.c is true; otherwise the original source
                // is decoded unchanged.
                if (decoder.c) {
                    val bufferedSource = source.h()
                    // sources starting with one of the known headers are read through a rewriting wrapper
                    if (bufferedSource.D(0L, r4.q_2.b) || bufferedSource.D(0L, r4.q_2.a)) {
                        val rewritten = mf.b_2.c(r4.p_2(source.h()))
                        val context = decoder.b.a
                        source = r4.C_2(rewritten, r4.A_2(context, 1), null)
                    }
                }
                // The drawable from decodeDrawable is the result of this kind. decoderRef is
                // handed to r4.v_2, and whatever it holds afterwards is closed, followed by the
                // source, even when decoding throws.
                try {
                    ImageDecoder.decodeDrawable(decoder.a(source), r4.v_2(decoderRef, decoder, capturedRef))
                } finally {
                    decoderRef.element?.close()
                    source.close()
                }
            }

            else -> {
                // Any kind outside 0 to 22 lands here, so an unexpected kind is handled as this
                // case instead of failing.
                val writer = xa.g_2(extra as Oa.f_2, null)
                io.ktor.utils.io.F_2.z(Lc.c0_2.a, payload as jb.h_2, writer, 2).b as io.ktor.utils.io.k_2
            }
        }
    }
}
