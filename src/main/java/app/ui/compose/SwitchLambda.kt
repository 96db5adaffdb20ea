/*
 * Implements one function object that runs one of many small callbacks, chosen by an integer kind.
 * Each callback casts the two captured values and the call argument to the types it needs. Callers
 * build an instance with a kind and two captured values, then invoke it once per event. A branch
 * may update Compose state, launch view-model work on the IO dispatcher, configure web socket,
 * cache or HTTP builders, or build a view. Most branches return Unit; a few return a produced
 * object, such as an overlay result, a player view or an object wrapping a lifecycle observer.
 */
package app.ui.compose

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import ui.state.EditMessageViewState
import io.intercom.android.sdk.models.OverlayState
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.intercom.android.sdk.store.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ava.android.ui.onboarding.OnboardingActivity
import me.ava.android.ui.transcript.TranscriptActivity
import me.ava.android.ui.transcripts.TranscriptsActivity
import okhttp3.OkHttpClient
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Holds several small callbacks in one class; [kind] selects which one runs,
 * and [first] and [second] are the values it captured.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch casts first, second and arg to the types its kind expects, so values of any
     * other type throw ClassCastException. Any kind outside 0 to 27, including negative ones,
     * falls through to the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        val second1 = second
        val first1 = first
        when (kind) {
            0 -> {
                // Reads the state's current number before resetting the state to 0. For example, a
                // state holding 12 leaves the ref at 12.0 and the state at 0.0.
                val floatValue = ((second1 as MutableState<Any?>).value as Number).toFloat()
                (first1 as Ref.FloatRef).element = floatValue
                second1.value = 0.0F
                return unit
            }
            1 -> {
                val newValue = arg as ValueState
                val current = first1 as ValueState
                // The callback fires only when the text or the selection differs, so an identical
                // value is dropped instead of re-triggering the consumer.
                if (current.content.text != newValue.content.text || !SelectionEquals.equal(current.selection, newValue.selection)) {
                    (second1 as (Any?) -> Any?).invoke(newValue)
                }
                return unit
            }
            2 -> {
                val input = arg as String
                val viewModel = (first1 as OnboardingActivity).getViewModel()
                val provider = (second1 as UsernameState).provider
                val scope = viewModel.viewModelScope
                // The sign-in work runs on the view model's scope with the IO dispatcher, so it
                // stays off the main thread and is cancelled when the view model is cleared.
                scope.launch(Dispatchers.IO, block = ProviderSignInAction(viewModel, input, provider, null))
                return unit
            }
            3 -> {
                val booleanValue = arg as Boolean
                val viewModel = (first1 as OnboardingActivity).getViewModel()
                val hearingState = (second1 as CodeInputState).hearingState
                val scope = viewModel.viewModelScope
                // Uses the same pattern as kind 2: the boolean argument and the captured hearing
                // state are handed to a coroutine on the IO dispatcher.
                scope.launch(Dispatchers.IO, block = AccountSelectAction(viewModel, booleanValue, hearingState, null))
                return unit
            }
            4 -> {
                val receiver = arg as LazyListScope
                // The list is read from the state on each invocation, so the item count always
                // matches the latest list.
                val value = (first1 as State<*>).value as List<*>
                val size = value.size
                val keyAccess = IndexAccessFunction(value, 1)
                val content = LazyItemContent(value, second1 as (Any?) -> Any?)
                val block = ComposableLambda(-632812321, content, true)
                // The positional arguments are count, key, content type and item content. No key
                // is set, and the index function supplies the content type.
                receiver.items(size, null, keyAccess, block)
                return unit
            }
            5 -> {
                val coordinates = arg as LayoutCoordinates
                val height = coordinates.size.height
                // Converts the measured pixel height to Dp with the captured density. For example,
                // 300 px at density 2.0 stores 150 dp in the state.
                val heightDp = with(first1 as Density) { height.toDp() }
                (second1 as MutableState<Any?>).value = heightDp
                return unit
            }
            6 -> {
                val receiver = arg as WebSocketSession
                val value = Frame.Text
                val builder = receiver.builder
                builder.type = value
                builder.setType(builder.payload)
                // Writes the captured string through the session builder, then hands the session
                // on to the captured callback.
                Frame.Builder.write(builder, first1 as String)
                (second1 as (Any?) -> Any?).invoke(receiver)
                return unit
            }
            7 -> {
                val receiver = arg as WebSocketSession
                // Sends the captured frame first, then continues with another switch lambda, so
                // these callbacks can be chained.
                receiver.send(first1 as Frame)
                val builder = receiver.builder
                builder.type = ProtocolScheme.fromString("ws")
                (second1 as SwitchLambda).invoke(receiver)
                return unit
            }
            8 -> {
                val coordinates = arg as LayoutCoordinates
                val map = first1 as PlaceableMap
                val key = 1
                // Always writes under key 1, so each layout pass replaces the previous entry with
                // the new size, offset and captured message.
                map.entries[key] = OverlayData(coordinates.size, coordinates.toOffset(0L), second1 as ShowcaseMsg)
                return unit
            }
            9 -> {
                (first1 as Handler).handler.removeCallbacks(second1 as Runnable)
                return unit
            }
            10 -> {
                val state = second1 as MutableState<Any?>
                val observer = LifecycleObserverEffect(state, 1)
                val lifecycle = first1 as Lifecycle
                lifecycle.addObserver(observer)
                // Unlike most branches, this returns an object built from the lifecycle and the
                // registered observer instead of Unit.
                return DisposableRemover(5, lifecycle, observer)
            }
            11 -> {
                val input = arg as String
                val vm = TranscriptActivity.viewModelOf(first1 as TranscriptActivity)
                val captured = second1 as String
                val scope = vm.viewModelScope
                // Launches the save on the IO dispatcher with the captured string and the typed
                // input.
                scope.launch(Dispatchers.IO, block = ProfileSaveAction(vm, captured, input, null))
                return unit
            }
            12 -> {
                // Passes the captured ticket's text to the captured callback and ignores the
                // argument.
                val text = (second1 as Ticket).text
                (first1 as (Any?) -> Any?).invoke(text)
                return unit
            }
            13 -> {
                val item = arg as TranscriptItemViewState
                val activity = first1 as TranscriptsActivity
                val vm = activity.getViewModel()
                val launcher = second1 as ActivityResultLauncher<Any?>
                val scope = vm.viewModelScope
                scope.launch(Dispatchers.IO, block = OpenTranscriptActivity(vm, activity, launcher, item, null))
                return unit
            }
            14 -> {
                // Forwards the ready value to the consumer and ignores the argument.
                val value = (second1 as Ready).value
                (first1 as Consumer).accept(value)
                return unit
            }
            15 -> {
                val auth = second1 as AuthSource
                val userId = auth.account.userId()
                // A missing user id becomes an empty string, so the uid header is still written.
                val uid = userId ?: ""
                val request = first1 as WebSocketSession
                HeaderWriter.set(request, "uid", uid)
                // Only the part before the first hyphen is sent. For example, en-US yields en, and
                // a tag with no hyphen is sent whole.
                HeaderWriter.set(request, "lang", auth.language.tag().split("-")[0])
                return unit
            }
            16 -> {
                val transcript = second1 as Transcript
                // Message of a logging call; built but not used further.
                "title updated " + (first1 as String) + " " + transcript.roomId
                return unit
            }
            17 -> {
                val cacheConfig = arg as CacheConfig
                // A cache is configured only when the captured config has one; otherwise the cache
                // config is left unchanged.
                if ((first1 as Config).cache != null) {
                    // Mode 0 is Context.MODE_PRIVATE, so getDir returns an app-private directory
                    // and creates it if it is absent.
                    val dir: File = (second1 as Context).getDir("ktor_cache", 0)
                    val dispatcher = Dispatchers.IO
                    cacheConfig.storage = CacheFactory(CacheDirectory(dir, dispatcher))
                }
                return unit
            }
            18 -> {
                val store = second1 as Store
                val state = arg as OverlayState
                // Returns the presenter's result, passing along the captured store and the new
                // overlay state.
                return OverlayPresenter.onOverlayStateChanged(first1 as OverlayPresenter, store, state)
            }
            19 -> {
                (first1 as (Any?) -> Any?).invoke(second1)
                return unit
            }
            20 -> {
                val text = arg as String
                val vm = first1 as ConversationViewModel
                val scope = vm.viewModelScope
                scope.launch(Dispatchers.IO, block = TextPublisher(vm, text, null))
                val zero = 0f
                // After the text is published in the background, the padding state is rebuilt from
                // the current top padding and a zero bottom. Each value is passed through the same
                // coercion with a zero argument.
                val bottom = PlaceableSize.coerceInFloat(Dp(zero), Dp(zero)) as Dp
                val state = second1 as MutableState<Any?>
                val top = (state.value as Spacing).topPadding()
                state.value = PaddingValues(top = PlaceableSize.coerceInFloat(Dp(top), Dp(zero)) as Dp, bottom = bottom)
                return unit
            }
            21 -> {
                val text = arg as String
                (first1 as Function2<Any?, Any?, Any?>).invoke(second1 as EditMessageViewState, text)
                return unit
            }
            22 -> {
                val checked = arg as Boolean
                // The extra action runs only when checked is true, and before the general
                // callback, which receives every value.
                if (checked) {
                    (first1 as Function0<*>).invoke()
                }
                (second1 as (Any?) -> Any?).invoke(checked)
                return unit
            }
            23 -> {
                val boxed = arg as Float
                // The float state is updated before the callback runs, so a callback that reads
                // the state sees the new value.
                val floatValue = boxed
                (second1 as MutableFloatState).floatValue = floatValue
                (first1 as (Any?) -> Any?).invoke(boxed)
                return unit
            }
            24 -> {
                // The first callback is optional; when it is null, only the second one receives
                // the argument.
                val action = first1 as ((Any?) -> Any?)?
                if (action != null) {
                    action.invoke(arg)
                }
                (second1 as (Any?) -> Any?).invoke(arg)
                return unit
            }
            25 -> {
                // Both callbacks receive each frame, first and then second.
                val frame = arg as WebSocketFrame
                (first1 as (Any?) -> Any?).invoke(frame)
                (second1 as Function1<Any?, Any?>).invoke(frame)
                return unit
            }
            26 -> {
                // Builds a view with no controller, resize mode 0 and match-parent size (-1 for
                // both dimensions), attached to the captured player.
                val view = PlayerView(first1 as Context)
                val old = view.playerView
                old?.release()
                view.setUseController(false)
                view.setResizeMode(0)
                view.setPlayer(second1 as ExoPlayer)
                val player = view.getPlayer()
                // Playback is requested only when a player is attached to the view.
                if (player != null) {
                    (player as Player).playWhenReady = true
                }
                view.layoutParams = FrameLayout.LayoutParams(-1, -1)
                // Returns the view itself, so this branch acts as a view factory.
                return view
            }
            27 -> {
                // Applies the first configuration to the builder and then the second, so the
                // second can override settings made by the first.
                val builder = arg as OkHttpClient.Builder
                (first1 as (Any?) -> Any?).invoke(builder)
                (second1 as (Any?) -> Any?).invoke(builder)
                return unit
            }
            else -> {
                // Turns the captured address's entries into list items, using the same argument
                // layout for items as kind 4.
                val receiver = arg as LazyListScope
                val address = first1 as Address
                val entries = address.items
                val size = entries.size
                val keyAccess = IndexAccessFunction(entries, 6)
                val item = OrganizationItem(entries, 3, second1 as (Any?) -> Any?, address)
                val block = ComposableLambda(-632812321, item, true)
                receiver.items(size, null, keyAccess, block)
                return unit
            }
        }
    }
}
