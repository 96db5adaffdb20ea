/*
 * Acts as one callback whose integer operation picks a branch; each branch casts the argument,
 * context and payload to the classes it expects and does one step of placement, modifier or popup
 * update, effect registration, activity-result handling, enum-entry descriptor creation, animation
 * setup or navigation options. A context or payload of the wrong class fails with
 * ClassCastException when the callback runs. Codes 0 to 15 have their own branches; any other
 * value takes the navigation branch.
 */
package app.conversation2

import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransformImpl
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexNode
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import animation.SizeTransformHolder
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginFragment
import com.google.firebase.messaging.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One-argument callback whose behaviour is selected by [operation];
 * [context] and [payload] are the values captured for that callback.
 */
internal class MultiActionLambda(
    private val operation: Int,
    private val context: Any?,
    private val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return when (operation) {
            // Codes 0 and 1 behave the same: the argument indexes the payload list and the context
            // function gets the index and its element; index 3 on a three-element list throws
            // IndexOutOfBoundsException.
            0 -> {
                val index = item as Int
                val value = (payload as List<*>).get(index)
                val function2 = context as (Int, Any?) -> Any?
                function2.invoke(index, value)
            }

            1 -> {
                val index = item as Int
                val value = (payload as List<*>).get(index)
                val function2 = context as (Int, Any?) -> Any?
                function2.invoke(index, value)
            }

            // Places the context Placeable at the origin with the payload node's zIndex, so its
            // drawing order follows that node.
            2 -> {
                val drawnBox = item as Placeable.PlacementScope
                val alpha = (payload as ZIndexNode).zIndex
                val painter = context as Placeable
                with(drawnBox) {
                    painter.place(0, 0, zIndex = alpha)
                }
            }

            // The argument modifier comes first in the chain and replaces the context node's whole
            // modifier.
            3 -> {
                val direction = item as Modifier
                val margin = payload as Modifier
                val newParentData = direction.then(margin)
                val content = context as LayoutNode
                content.modifier = newParentData
                Unit
            }

            // Applies the payload position provider to the popup and repositions it at once; the
            // empty dispose handler leaves the provider set afterwards.
            4 -> {
                val positionProvider = item as DisposableEffectScope
                val heightInPx = context as PopupLayout
                heightInPx.positionProvider = payload as PopupPositionProvider
                heightInPx.updatePosition()
                positionProvider.onDispose {}
            }

            5 -> {
                val sequence = item as ActivityResult
                val startPosition = sequence.resultCode

                // -1 is Activity.RESULT_OK: the result goes to the login fragment's client under
                // the login request code, and any other code, including a cancel, finishes the
                // payload activity.
                if (startPosition == -1) {
                    val currentIndex = context as LoginFragment
                    currentIndex.loginClient.onActivityResult(
                        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                        startPosition,
                        sequence.data
                    )
                } else {
                    val activity = payload as FragmentActivity
                    activity.finish()
                }
                Unit
            }

            // Looks up the argument name in a map taken from the context; an enum entry proto
            // yields a synthetic enum-entry descriptor owned by the payload class descriptor, and
            // no entry yields null.
            6 -> {
                val tracker = item as Name
                val screenRecord = context as p_2
                val tracks = screenRecord.a as LinkedHashMap<*, *>
                val frameTrackRecord = tracks[tracker] as ProtoBuf.EnumEntry?

                if (frameTrackRecord != null) {
                    val drawStats = payload as DeserializedClassDescriptor
                    val storageManager = drawStats.c.storageManager

                    EnumEntrySyntheticClassDescriptor.create(
                        storageManager,
                        drawStats,
                        tracker,
                        screenRecord.c as NotNullLazyValue<Set<Name>>,
                        DeserializedAnnotations(storageManager) {
                            // Handed to DeserializedAnnotations, not run here; it loads this
                            // entry's annotations from its proto.
                            drawStats.c.components.annotationAndConstantLoader
                                .loadEnumEntryAnnotations(drawStats.thisAsProtoContainer, frameTrackRecord)
                                .toList()
                        },
                        SourceElement.NO_SOURCE
                    )
                } else {
                    null
                }
            }

            // Like code 2, but the z-index is the content transform's targetContentZIndex, setting
            // whether incoming content draws over or under outgoing content.
            7 -> {
                val coroutine = item as Placeable.PlacementScope
                val satellite = payload as ContentTransform

                val q = satellite.targetContentZIndex
                val drawMode = context as Placeable

                with(coroutine) {
                    drawMode.place(0, 0, zIndex = q)
                }
            }

            // Start and end sizes come from the target size map for the segment's two states, with
            // IntSize.Zero for a state not yet measured; with no SizeTransformImpl in the holder a
            // default spring is returned.
            8 -> {
                val info = item as Transition.Segment<Any?>
                val queue = context as AnimatedContentTransitionScopeImpl<Any?>
                val value = queue.targetSizeMap

                val startInMs = value[info.initialState]?.value ?: IntSize.Zero
                val endInMs = value[info.targetState]?.value ?: IntSize.Zero

                val validQueue = payload as SizeTransformHolder
                val animationDefinitions2 =
                    validQueue.sizeTransform.value as SizeTransformImpl?

                animationDefinitions2?.sizeAnimationSpec(startInMs, endInMs) ?: spring<IntSize>()
            }

            // The animation is registered only while the effect lives and removed on dispose.
            9 -> {
                val effectScope = item as DisposableEffectScope
                val xVal = context as InfiniteTransition
                val animation = payload as InfiniteTransition.TransitionAnimationState<*, *>
                xVal.addAnimation(animation)
                effectScope.onDispose {
                    xVal.removeAnimation(animation)
                }
            }

            10 -> {
                val effectScope = item as DisposableEffectScope
                val coroutineScope = context as CoroutineScope
                val transition = payload as Transition<*>

                // UNDISPATCHED runs the loop at once up to its first frame wait; the transition
                // then advances every frame until the scope is cancelled, because the dispose
                // handler does nothing.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    while (isActive) {
                        withFrameNanos { frameTimeNanos ->
                            transition.onFrame(frameTimeNanos, 1f)
                        }
                    }
                }

                effectScope.onDispose {}
            }

            // Every child transition added here is removed on dispose.
            11 -> {
                val effectScope = item as DisposableEffectScope
                val transition = context as Transition<Any?>
                val xVal3 = payload as Transition<*>
                transition.addTransition(xVal3)

                effectScope.onDispose {
                    transition.removeTransition(xVal3)
                }
            }

            // Only removes the deferred animation on dispose; nothing is added.
            12 -> {
                val effectScope = item as DisposableEffectScope
                val transition = context as Transition<Any?>
                val inputFactory = payload as Transition<Any?>.DeferredAnimation<*, *>

                effectScope.onDispose {
                    transition.removeAnimation(inputFactory)
                }
            }

            13 -> {
                val effectScope = item as DisposableEffectScope
                val scale = context as Transition<Any?>

                val frameInterval = payload as Transition<Any?>.TransitionAnimationState<*, *>
                scale.addAnimation(frameInterval)

                effectScope.onDispose {
                    scale.removeAnimation(frameInterval)
                }
            }

            // Places the context at the origin in a graphics layer set up by the payload's
            // layerBlock; code 15 does the same for a simple graphics layer.
            14 -> {
                val outliner2 = item as Placeable.PlacementScope
                val painter = (payload as BlockGraphicsLayerModifier).layerBlock
                val canvasDrawScope = context as Placeable

                with(outliner2) {
                    canvasDrawScope.placeWithLayer(0, 0, layerBlock = painter)
                }
            }

            15 -> {
                val outliner2 = item as Placeable.PlacementScope
                val layerBlock = (payload as SimpleGraphicsLayerModifier).layerBlock
                val pasteInto = context as Placeable

                with(outliner2) {
                    pasteInto.placeWithLayer(0, 0, layerBlock = layerBlock)
                }
            }

            else -> {

                // Enter and exit animation resource ids set to 0 mean none.
                val sQueue = item as NavOptionsBuilder
                sQueue.anim {
                    enter = 0
                    exit = 0
                }
                val validator = context as NavDestination

                // A plain destination gets only the animation settings.
                if (validator is NavGraph) {
                    val triggerType = payload as NavController

                    // Only pop to the start destination when moving into a different graph.
                    if (validator.hierarchy.none { it == triggerType.currentDestination?.parent }) {
                        // Example: with the current destination inside graph X, navigating to X
                        // skips this, while navigating to graph Y pops to the start destination,
                        // saving the popped state; a null current destination also pops.
                        sQueue.popUpTo(triggerType.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                }

                Unit
            }
        }
    }
}
