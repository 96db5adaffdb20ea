package vector.cache

import android.content.res.Resources

/**
 * Cache key made of a theme and an id.
 *
 * @property theme The theme object
 * @property id The id stored with the theme
 */
internal data class Key(val theme: Resources.Theme, val id: Int)
