package app.ui.compose

import android.app.Application
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import billing.SubscriptionPlan
import conversation.LazyItems
import di.AppModules
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import me.ava.android.AvaApplication
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import okhttp3.ResponseBody
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import ui.state.PlayerAction
import storage.PipelineState
import app.serialization2.Transcript
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.time.TimeSource

/**
 * One function object whose behaviour is chosen by kind. Each branch casts target and p1 to the
 * types it expects, and a wrong type throws ClassCastException. Any kind not listed falls through
 * to disposing target as a DisposableHandle.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class DispatchingFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Uses kind 25, which reacts only to a non-null failure cause.
     */
    constructor(client: HttpClient, engine: Ka.c_2) : this(client, 25)
    /**
     * Uses kind 2, which returns the wrapped function's result.
     */
    constructor(function: () -> Any?) : this(function, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val coordinates = p1 as LayoutCoordinates
            (target as MutableFloatState).floatValue = coordinates.size.width * 0.8f
            Unit
        }
        1 -> {
            // Applies the scroll delta clamped to the scrollable range and keeps the fractional remainder
            val delta = p1 as Float
            val state = target as ScrollState
            // The stored remainder from the previous call is added back in, so sub-pixel deltas
            // accumulate instead of being lost. Example: value 100, remainder 0.3, delta 5.4 and
            // max 200 give 105.7, so position 106 and remainder -0.3.
            val absolute = state.value + delta + state.e
            val newValue = absolute.coerceIn(0f, state.maxValue.toFloat())
            val changed = absolute != newValue
            val consumed = newValue - state.value
            val consumedInt = consumed.roundToInt()
            state.a.value = state.value + consumedInt
            state.e = consumed - consumedInt
            // Unclamped, the whole delta is reported as consumed; at a bound only the part up to
            // it counts. Example: value 198, max 200, delta 5 returns 2.
            if (changed) consumed else delta
        }
        2 -> {
            (target as () -> Any?).invoke()
        }
        3 -> {
            val plan = p1 as SubscriptionPlan
            val activity = target as SubscriptionActivity
            val viewModel = SubscriptionActivity.viewModelOf(activity)
            // The purchase runs in viewModelScope and is cancelled with the view model; this
            // branch returns at once without waiting.
            viewModel.viewModelScope.launch {
                viewModel.purchase(plan, activity)
            }
            Unit
        }
        4 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
            )
            builder.annotations = emptyList()
            Unit
        }
        5 -> {
            val transcript = target as Transcript
            "title delete " + transcript.roomId
            Unit
        }
        6 -> {
            val index = p1 as Int
            val descriptor = target as cd.h_2
            descriptor.f[index] + ": " + descriptor.g[index].serialName
        }
        7 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.annotations = emptyList()
            Unit
        }
        8 -> {
            val index = p1 as Int
            val descriptor = target as ed.d0_2
            descriptor.e[index] + ": " + descriptor.h(index).serialName
        }
        9 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val serializer = target as ed.r0_2
            builder.element("first", serializer.a.descriptor)
            builder.element("second", serializer.b.descriptor)
            builder.element("third", serializer.c.descriptor)
            Unit
        }
        10 -> {
            // A collection that contains itself prints a marker instead of recursing without end;
            // a null element prints "null".
            if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
        }
        11 -> {
            val (key, value) = p1 as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            // Both key and value are checked against the map itself, so a self-referencing entry
            // cannot recurse.
            val builder =
                StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
            builder.toString()
        }
        12 -> {
            val config = p1 as Configuration
            val json = target as Json
            config.register(ContentType.Application.Json, KotlinxSerializationConverter(json))
            Unit
        }
        13 -> {
            val koinApplication = p1 as KoinApplication
            val level = Level.INFO
            val koin = koinApplication.koin
            koin.setupLogger(AndroidLogger(level))
            val application = target as AvaApplication
            if (koin.logger.level <= level) {
                koin.logger.display(level, "[init] declare Android Context")
            }
            val contextDeclaration = DispatchingFunction(application, 20)
            val contextModule = Module(false)
            contextDeclaration.invoke(contextModule)
            // The context module is loaded first, with overriding allowed, so that AppModules can
            // resolve Application and Context.
            koin.loadModules(listOf(contextModule), true, false)
            val modules = AppModules.modules
            val allowOverride = koinApplication.allowOverride
            // The clock runs only when INFO messages would be shown; otherwise the modules load
            // untimed.
            if (koin.logger.level <= level) {
                val start = TimeSource.Monotonic.markNow()
                koin.loadModules(modules, allowOverride, false)
                val elapsed = start.elapsedNow()
                val count = koin.instanceRegistry.instances.size
                koin.logger.display(
                    level,
                    "Started " + count + " definitions in " + (elapsed.inWholeMicroseconds / 1000.0) + " ms"
                )
            } else {
                koin.loadModules(modules, allowOverride, false)
            }
            Unit
        }
        14 -> {
            CardWebView.a(target as CardWebView, p1 as IntercomEvent)
        }
        15 -> {
            OverlayPresenter.b(target as OverlayPresenter, p1 as AppConfig)
        }
        16 -> {
            val cause = p1 as Throwable?
            if (cause != null) {
                val channel = target as io.ktor.utils.io.k_2
                if (!channel.l()) {
                    channel.d(cause)
                }
            }
            Unit
        }
        17 -> {
            (target as () -> Any?).invoke()
            Unit
        }
        18 -> {
            (target as Job).cancel(null)
            Unit
        }
        19 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = (type as? kotlin.jvm.internal.G_2)?.e(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        20 -> {
            val module = p1 as Module
            val context = target as Context
            if (context is Application) {
                // An Application is one instance that resolves as both Application and Context;
                // any other context resolves only as Context.
                module.single<Application> { context } bind Context::class
            } else {
                module.single<Context> { context }
            }
            Unit
        }
        21 -> {
            (target as PipelineState).closed = true
            Unit
        }
        22 -> {
            val client = p1 as HttpClient
            // The concurrent registry is created on the first install and reused by later ones.
            val installedPlugins = client.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST) { Attributes(concurrent = true) }
            val plugin = target as HttpClientPlugin<Any, Any>
            // A configuration must already be registered under this plugin's key; otherwise this
            // throws.
            val configure = client.config.pluginConfigurations[plugin.key]!!
            val pluginData = plugin.prepare(configure as Any.() -> Unit)
            plugin.install(pluginData, client)
            // The plugin is recorded only after install returns, so a throwing install leaves no
            // entry.
            installedPlugins.put(plugin.key as AttributeKey<Any>, pluginData)
            Unit
        }
        23 -> {
            val action = p1 as PlayerAction
            val viewModel = (target as DemoVideoConversationActivity).viewModel
            // Only PLAY is acted on; every other action is ignored.
            if (action == PlayerAction.PLAY) {
                viewModel.player.play()
            }
            Unit
        }
        24 -> {
            val lazyListScope = p1 as LazyListScope
            val state = target as LazyItems
            if (state.items.isNotEmpty()) {
                lazyListScope.item { ListHeader() }
            }
            val items = state.items
            // Passing no keys or content types means items are identified by position.
            lazyListScope.items(items.size, null, { null }) { index -> ItemContent(items, index) }
            Unit
        }
        25 -> {
            val cause = p1 as Throwable?
            if (cause != null) {
                (target as HttpClient).j.w(La.a_2.e)
            }
            Unit
        }
        26 -> {
            (target as ResponseBody?)?.close()
            Unit
        }
        27 -> {
            (target as (Any?) -> Any?).invoke(p1)
            Unit
        }
        28 -> {
            val cause = p1 as Throwable?
            val logger = za.M_2.a
            val job = target as CompletableJob
            if (cause != null) {
                logger.h("Cancelling request because engine Job failed with error: $cause")
                // A failure cancels with a CancellationException wrapping the cause so the cause
                // is kept, while normal completion completes the job instead of cancelling it.
                job.cancel(CancellationException("Engine failed", cause))
            } else {
                logger.h("Cancelling request because engine Job completed")
                job.complete()
            }
            Unit
        }
        else -> {
            (target as DisposableHandle).dispose()
            Unit
        }
    }
}
