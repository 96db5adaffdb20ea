package showcase

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * message may be null; size and position are always required.
 */
internal data class ShowcaseData(
    val size: IntSize, // the size of the view
    val position: Offset, // position of the view
    val message: ShowcaseMsg?,
)
