/*
 * Holds a cached hash slot and a lowercase hex digit table. compareTo and equals succeed only
 * against the same instance; another instance, or for equals another HexDigest, makes them throw
 * NullPointerException, as toString always does.
 */
package app.hex

import java.util.Arrays

class HexDigest : Comparable<HexDigest> {

    @JvmField
    var cachedHash: Int = 0

    // No digest bytes are held, so comparing two distinct instances fails.
    override fun compareTo(other: HexDigest): Int {
        if (other !== this) {
            throw NullPointerException()
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && other.javaClass == HexDigest::class.java) {
            throw NullPointerException()
        }
        return false
    }

    override fun hashCode(): Int {
        if (cachedHash == 0) {
            // Arrays.hashCode of a null array is 0, so cachedHash stays 0 and is recomputed on
            // each call.
            cachedHash = Arrays.hashCode(null as ByteArray?)
        }
        return cachedHash
    }

    override fun toString(): String {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val hexDigits: CharArray = "0123456789abcdef".toCharArray()
    }
}
