package app.ui.compose

class BoxSizeCoroutine(
    val scrollState: ScrollMeasureState,
    val value: f1.z_2,
) : suspend (Lc.E_2) -> Unit {
    /**
     * passes the selection end relative to the scroll state's current offset
     */
    override suspend fun invoke(p1: Lc.E_2) {
        val selection = value.b
        // the end index of the selection sits in the low 32 bits
        a5.c_2.X(
            scrollState,
            (selection and 0xFFFFFFFFL).toInt() - scrollState.offset()
        )
    }
}
