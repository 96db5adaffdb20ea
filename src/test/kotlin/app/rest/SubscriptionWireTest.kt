/*
 * Decodes a subscription in the backend's form, where the end date is a typed object holding an
 * ISO instant. It then checks that the encoded form decodes back to an equal value.
 */
package app.rest

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionWireTest {
    @Test
    fun tierAndEndDateAreReadFromTheBackendsForm() {
        val text = """{"ongoingSubscription":"Pro","ongoingSubscriptionEndDate":{"__type":"Date","iso":"2025-01-31T00:00:00Z"},
            "ongoingSubscriptionSubtype":"Trial","consumedCredit":1,"createdAt":null,"extraCredit":0,"objectId":"s1",
            "profiled":true,"remainingCredit":5,"subscriptionFrom":null,"subscriptionId":"s1","updatedAt":null}"""
        val subscription = Json.decodeFromString(Subscription.serializer(), text)
        assertEquals(OngoingSubscription.PRO, subscription.ongoingSubscription)
        // The end date value is the iso string converted to epoch milliseconds in UTC.
        assertEquals(1738281600000L, subscription.ongoingSubscriptionEndDateValue)
        // Default Json is strict, so the encoder must write every key the decoder needs and no
        // unknown ones.
        assertEquals(subscription, Json.decodeFromString(Subscription.serializer(), Json.encodeToString(Subscription.serializer(), subscription)))
    }
}
