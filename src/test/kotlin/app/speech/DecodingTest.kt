package app.speech

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DecodingTest {

    /** Captions keep speech; bracketed sounds and looping decoder output are dropped. */
    @Test
    fun onlySpeechLikeTextIsKept() {
        assertEquals("hello there", Decoding.filterText("  hello there "))
        assertNull(Decoding.filterText("[music]"))
        assertNull(Decoding.filterText("(applause)"))
        assertNull(Decoding.filterText("a"))
        assertNull(Decoding.filterText("thank you ".repeat(20)))
    }
}
