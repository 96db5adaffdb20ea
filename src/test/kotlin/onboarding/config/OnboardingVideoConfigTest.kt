/*
 * Decodes a French-only video config and checks caption times in milliseconds, a null English
 * video, and that an encode-then-decode round trip gives back an equal config.
 */
package onboarding.config

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OnboardingVideoConfigTest {
    @Test
    fun captionTimesAreReadAsMillisUnlessGiven() {
        val config = Json.decodeFromString(OnboardingVideoDataConfigSerializer, """{"fr":{"url":"v.mp4","timestamps":[
            {"start_time":"00:01:02.5","end_time":"1:03,25","text":"Bonjour"},
            {"start_time":"4","end_time":"5","text":"Salut","end":9000}]}}""")
        val (first, second) = config.frVideo!!.timestamps
        // 00:01:02.5 is 62.5 s, and 1:03,25, with a comma for the decimal point, is 63.25 s.
        assertEquals(62500L to 63250L, first.startMillis to first.endMillis)
        // A bare 4 reads as seconds, and the given end of 9000 wins over end_time.
        assertEquals(4000L to 9000L, second.startMillis to second.endMillis)
        assertNull(config.enVideo)
        assertEquals(config, Json.decodeFromString(OnboardingVideoDataConfigSerializer, Json.encodeToString(OnboardingVideoDataConfigSerializer, config)))
    }
}
