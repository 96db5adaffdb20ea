/*
 * Packs a target object and an integer kind into one single-argument function. On invoke, it casts
 * the target and argument to the types that kind expects and runs that kind's behavior. The kinds
 * cover layout and scroll callbacks, launching a purchase, building and describing serial
 * descriptors, self-reference-safe collection and map text, ktor content negotiation and
 * engine-job cleanup, Koin startup, type-projection text, player actions and disposal. Kind 13
 * builds a kind 20 instance itself to register the Android context. Passing the wrong target or
 * argument type for a kind fails at the cast with ClassCastException. Kinds 1, 2, 6, 8, 10, 11 and
 * 19 return a computed value, and the rest return Unit.
 */
package app.ui.compose

import android.app.Application
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import app.billing.ProductRequest
import app.di3.AppModules
import io.ktor.client.HttpClient
import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.utils.io.ByteWriteChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import me.ava.android.AvaApplication
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import okhttp3.ResponseBody
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.bind
import ui.state.PlayerAction
import app.serialization2.Transcript
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.time.TimeSource

@OptIn(InternalSerializationApi::class, KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
class DispatchingFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Wraps a no-argument function as kind 2, so invoking it ignores the argument and returns that
     * function's own result.
     */
    constructor(function: () -> Any?) : this(function, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Stores 80% of the measured width in the state; for example, a layout 500 px wide
            // sets 400f.
            val coordinates = p1 as LayoutCoordinates
            (target as MutableFloatState).floatValue = coordinates.size.width * 0.8f
            Unit
        }
        1 -> {
            // Applies the scroll delta clamped to the scrollable range (the state keeps the
            // fractional remainder) and returns the part consumed
            (target as ScrollState).dispatchRawDelta(p1 as Float)
        }
        2 -> {
            (target as () -> Any?).invoke()
        }
        3 -> {
            val plan = p1 as ProductRequest
            val activity = target as SubscriptionActivity
            val viewModel = SubscriptionActivity.viewModelOf(activity)
            // Launches the purchase in the view model's scope and returns Unit at once, without
            // waiting for the purchase to finish.
            viewModel.viewModelScope.launch {
                viewModel.purchase(plan, activity)
            }
            Unit
        }
        4 -> {
            // Describes a polymorphic value as two elements in this order, a String "type" and a
            // contextual "value". For example, a base class Foo names the value descriptor
            // "kotlinx.serialization.Polymorphic<Foo>". The builder's annotations are then
            // cleared.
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
            val descriptor = target as SerialDescriptor
            // Produces "name: serialName" for one element; an Int element called id at this index
            // gives "id: kotlin.Int". Kind 8 does the same.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        7 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.annotations = emptyList()
            Unit
        }
        8 -> {
            val index = p1 as Int
            val descriptor = target as SerialDescriptor
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        9 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // Elements are added as first, second, third, so element indexes 0, 1 and 2 map to the
            // triple's components in that order.
            val serializer = target as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
            builder.element("first", serializer.first.descriptor)
            builder.element("second", serializer.second.descriptor)
            builder.element("third", serializer.third.descriptor)
            Unit
        }
        10 -> {
            // Prints "(this Collection)" instead of recursing when the collection contains itself.
            if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
        }
        11 -> {
            val (key, value) = p1 as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            // Builds "key=value", and replaces either side with "(this Map)" when it is the map
            // itself, which avoids endless recursion in toString.
            val builder =
                StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
            builder.toString()
        }
        12 -> {
            val config = p1 as Configuration
            val json = target as Json
            // Registers the given Json instance as the converter for application/json on the ktor
            // configuration.
            config.register(ContentType.Application.Json, KotlinxSerializationConverter(json))
            Unit
        }
        13 -> {
            val koinApplication = p1 as KoinApplication
            val level = Level.INFO
            val koin = koinApplication.koin
            // The logger is installed first so that every display call below goes through the
            // Android logger at INFO.
            koin.setupLogger(AndroidLogger(level))
            val application = target as AvaApplication
            if (koin.logger.level <= level) {
                koin.logger.display(level, "[init] declare Android Context")
            }
            val contextDeclaration = DispatchingFunction(application, 20)
            val contextModule = Module(false)
            contextDeclaration.invoke(contextModule)
            // The context module is loaded on its own, before the AppModules list.
            koin.loadModules(listOf(contextModule), true, false)
            val modules = AppModules.modules
            // A KoinApplication allows overriding unless told otherwise, and the start sets nothing.
            val allowOverride = true
            if (koin.logger.level <= level) {
                // Timing and the definition count are computed only when INFO is enabled. The
                // count covers every registered instance, the context module's included, and
                // microseconds divided by 1000 give fractional milliseconds, so 1500 µs prints as
                // 1.5 ms.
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
        16 -> {
            val cause = p1 as Throwable?
            if (cause != null) {
                val channel = target as ByteWriteChannel
                if (!channel.isClosedForWrite) {
                    channel.cancel(cause)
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
            // A null variance marks a star projection. Otherwise the type's text gets its variance
            // prefix, so OUT of kotlin.String gives "out kotlin.String".
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = type.toString()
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
            // An Application is registered as a single Application that is also bound to Context,
            // so it resolves under both types; any other context is registered only as a Context.
            if (context is Application) {
                module.single<Application> { context } bind Context::class
            } else {
                module.single<Context> { context }
            }
            Unit
        }
        23 -> {
            val action = p1 as PlayerAction
            val viewModel = (target as DemoVideoConversationActivity).viewModel
            // Only PLAY starts the player, and every other action is ignored.
            if (action == PlayerAction.PLAY) {
                viewModel.player.play()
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
            val logger = KtorSimpleLogger("io.ktor.client.engine.HttpClientEngine")
            val job = target as CompletableJob
            // A failed engine job cancels this request's job with a CancellationException that
            // wraps the cause, while a normally completed engine job completes the request job.
            if (cause != null) {
                logger.trace("Cancelling request because engine Job failed with error: $cause")
                job.cancel(CancellationException("Engine failed", cause))
            } else {
                logger.trace("Cancelling request because engine Job completed")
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
