/*
 * One page of untyped items, with its index and next-page index.
 */
package app.language

data class Page(
    val index: String = "",
    val nextIndex: String? = null,
    val hasMore: Boolean = false,
    val items: List<Any> = emptyList()
)
