package app.speech

/**
 * Float samples kept in arrival order, at most [capacity] of them: when full, the oldest go.
 */
class RingBuffer(private val capacity: Int = 16000 * 10) {
    private var samples = FloatArray(0)

    /** Samples held. */
    val available: Int get() = samples.size
    val size: Int get() = samples.size

    fun size(): Int = samples.size

    fun push(block: FloatArray) {
        val joined = samples + block
        samples = if (joined.size > capacity) joined.copyOfRange(joined.size - capacity, joined.size) else joined
    }

    fun add(blocks: Array<FloatArray>) = blocks.forEach { push(it) }

    /** All held samples, which stay held. */
    fun readAll(): FloatArray = samples.copyOf()

    fun toArray(): FloatArray = readAll()

    /** All held samples, which are then dropped. */
    fun drain(): FloatArray = readAll().also { clear() }

    /** Drops the [count] oldest samples. */
    fun discard(count: Int) {
        samples = samples.copyOfRange(count.coerceIn(0, samples.size), samples.size)
    }

    fun clear() {
        samples = FloatArray(0)
    }
}
