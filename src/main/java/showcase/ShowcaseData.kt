package showcase

import o1.j_2
import x0.c_2

/**
 * message may be null; size and position are always required.
 */
internal data class ShowcaseData(
    val size: j_2, // the size of the view
    val position: c_2, // position of the view
    val message: ShowcaseMsg?,
)
