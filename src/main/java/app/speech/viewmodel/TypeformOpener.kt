/*
 * Builds a Typeform link from the user's profile and publishes it as a Form in the form view
 * model, then handles what follows the form. The launch method either sends the user to a
 * conversation when the opener is disabled, or runs a billing upgrade, fetches the user and
 * refreshes the repository. openForm and launch share the enabled flag and the remembered market.
 * openForm clears enabled and stores the market, which launch applies after a successful upgrade.
 */
package app.speech.viewmodel

import analytics.AnalyticsTracker
import analytics.PhoneRepository
import analytics.ProfileRepository
import analytics.events.ProfilingEndEvent
import app.form.FormViewModel
import app.form.Form
import app.links.ExternalLinks
import android.content.Context
import android.net.Uri
import account3.AuthProvider
import analytics.BillingService
import viewmodel2.ActivityHost
import app.onboarding.Market
import me.ava.android.R
import profile.Role
import profiling.HearingType
import location.CityInfo

class TypeformOpener(
    val context: Context,
    val analytics: FormViewModel,
    val repository: ProfileRepository,
    val session: BillingService,
    val service: PhoneRepository,
    val events: AnalyticsTracker,
    externalLinks: ExternalLinks
) {
    /**
     * launch only goes past its first check while this is true, and openForm resets it to false.
     */
    var enabled: Boolean = false
    var form: Market? = null

    suspend fun launch(host: ActivityHost, url: String) {
        val typeform = enabled

        if (typeform.not()) {
            events.trackEvent(ProfilingEndEvent(false))
            ExternalLinks.openConversation(host)

            return
        }

        // Calendly links open externally, but the method does not return here and goes on into the
        // upgrade flow.
        if (url.contains("calendly")) {
            ExternalLinks.openUrl(host, url)
        }

        // Only the success branch below clears this loading flag.
        analytics.setStartFlags(isLoading = true, isRefillCredits = false)

        // The current user is only fetched once the upgrade step succeeded
        session.upgradeIfEligible()
            .fold(
                onSuccess = { repository.fetchCurrentUser() },
                onFailure = { error -> Result.failure(error) }
            )
            .onSuccess {
                // Reached only when both the upgrade and the user fetch succeed. The fold turns an
                // upgrade failure into a failure, so either error lands in onFailure.
                repository.refreshAll()

                events.trackEvent(ProfilingEndEvent(true))
                analytics.setStartFlags(isLoading = false, isRefillCredits = false)

                val journey = form

                // Applied only when openForm has stored a market earlier.
                if (journey != null) {
                    repository.dispatchers.setMarket(journey)
                }
            }
            .onFailure {
                events.trackEvent(ProfilingEndEvent(false))
                ExternalLinks.openConversation(host)

                // Posted through runOnUiThread so the error is shown on the UI thread whatever
                // dispatcher the coroutine uses.
                host.runOnUiThread {
                    host.showProfilingError()
                }
            }
    }

    suspend fun openForm(
        hearing: HearingType,
        form: Market,
        company: String?,
        role: Role?,
        host: ActivityHost
    ) {
        enabled = false
        this.form = form

        repository.loadState()
            .onSuccess { user ->
                val city: CityInfo? = repository.resolveCity().getOrNull()

                // A failed city lookup becomes null rather than aborting, so the city parameter is
                // dropped and the country falls back below.
                var builder = Uri.parse(context.getString(R.string.url_typeform))
                    .buildUpon()

                // Both userID and avaid carry the same avaId. Email and phone below are added only
                // when present and non-empty.
                builder = builder.appendQueryParameter("userID", user.avaId)
                builder = builder.appendQueryParameter("avaid", user.avaId)
                builder = builder.appendQueryParameter("name", user.userName)

                user.findPreferredAuthValue()?.let { email ->
                    if (email.isNotEmpty()) {
                        builder = builder.appendQueryParameter("email", email)
                    }
                }

                user.findAuthMethodValue(AuthProvider.PHONE_NUMBER)?.let { phone ->
                    if (phone.isNotEmpty()) {
                        builder = builder.appendQueryParameter("phone", phone)
                    }
                }

                builder = builder.appendQueryParameter("hp", user.hearingProfile.key.toString())

                // Falls back to the location service when the city lookup gave no country
                val country = city?.countryCode ?: service.fetchDefaultCountry().name
                builder = builder.appendQueryParameter("ctry", country)

                city?.cityName?.let { value ->
                    if (value.isNotEmpty()) {
                        builder = builder.appendQueryParameter("city", value)
                    }
                }

                // This is the same market that launch later sets on the repository.
                builder = builder.appendQueryParameter("mkt", form.code)

                company?.let { value ->
                    if (value.isNotEmpty()) {
                        builder = builder.appendQueryParameter("orgname", value)
                    }
                }

                // Role is appended whenever it is non-null, without the emptiness check used for
                // email, phone, city and company.
                role?.let { value -> builder = builder.appendQueryParameter("role", value.value) }
                builder = builder.appendQueryParameter("chn", "inb")
                builder = builder.appendQueryParameter("src", hearing.name)
                builder = builder.appendQueryParameter("med", "android")

                val url = builder.build()

                // Setting this state value is how the form is handed on; this method opens nothing
                // itself.
                analytics.state.value = Form(url.toString())
            }
            .onFailure {
                // If loadState fails, no URL is published and only the error is shown.
                host.runOnUiThread {
                    host.showTypeformError()
                }
            }
    }
}
