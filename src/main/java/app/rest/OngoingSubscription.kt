package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subscription tiers, with the backend's names: [id] is the name sent and shown, and the
 * serial name of each constant.
 */
@Serializable
@SerialName("me.ava.android.data.rest.SubscriptionType")
enum class OngoingSubscription(val id: String) {
    @SerialName("Free") FREE("Free"),
    @SerialName("Freedom") FREEDOM("Freedom"),
    @SerialName("Premium") PREMIUM("Premium"),
    @SerialName("Community") COMMUNITY("Community"),
    @SerialName("Pro") PRO("Pro"),
    @SerialName("Starter") STARTER("Starter"),
    @SerialName("Enterprise") ENTERPRISE("Enterprise"),
    @SerialName("Entreprise") ENTREPRISE("Entreprise"),
    @SerialName("Campus") CAMPUS("Campus"),
    @SerialName("Welcome") WELCOME("Welcome"),
    @SerialName("Welcome Pro") WELCOME_PRO("Welcome Pro"),
    @SerialName("Event") EVENT("Event"),
}
