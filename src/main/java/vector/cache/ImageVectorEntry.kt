package vector.cache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache entry pairing an image vector with its configuration flags.
 *
 * @property imageVector The image vector
 * @property configFlags The configuration flags stored with the image vector
 */
internal data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
