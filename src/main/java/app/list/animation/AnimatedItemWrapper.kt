/*
 * Shows the item content inside AnimatedVisibility, which fades it in and out as visible changes.
 * Inside that scope it runs AnimatedItemContent and passes the enclosing BoxWithConstraintsScope
 * through as its box scope.
 */
package app.list.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

class AnimatedItemWrapper(
    private val visible: Boolean,
    private val items: PlaceableMap,
    private val index: Int,
    private val onFinish: () -> Unit,
    private val flags: Int,
    private val hasExit: Boolean,
    private val indexHolder: MutableIntState,
) {
    @Composable
    fun BoxWithConstraintsScope.invoke() {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A new AnimatedItemContent is built each time this content recomposes. The labelled
            // receivers pick the outer box for the constructor and the AnimatedVisibility scope
            // for the extension call.
            with(
                AnimatedItemContent(
                    items, index, visible, onFinish,
                    flags, hasExit, this@invoke, indexHolder
                )
            ) {
                this@AnimatedVisibility.invoke()
            }
        }
    }
}
