package vector.cache

import E0.f_2

/**
 * Cache entry pairing an image vector with its configuration flags.
 *
 * @property imageVector The image vector
 * @property configFlags The configuration flags stored with the image vector
 */
internal data class ImageVectorEntry(val imageVector: f_2, val configFlags: Int)
