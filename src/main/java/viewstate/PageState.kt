package viewstate

/**
 * Paging of a list: the first page loading, no items at all, or a further page loading.
 */
data class PageState(
    val isFirstLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false
) {
    companion object {
        val Default = PageState()
    }
}
