package analytics

import android.content.Context
import android.telephony.TelephonyManager
import app.account.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.Normalizer
import java.util.Locale

/** The countries a phone number can be entered for, named in the device's language, and the device's own. */
class PhoneRepository(private val context: Context) {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    fun fetchCountries(): List<Country> =
        phoneNumberUtil.supportedRegions.map { country(it) }.sortedBy { it.normalizedName }

    /** The network's country, else the locale's; US when neither has a calling code. */
    fun fetchDefaultCountry(): Country {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val region = (telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country).uppercase()
        return if (region in phoneNumberUtil.supportedRegions) country(region) else Country.US
    }

    private fun country(region: String): Country {
        val name = Locale("", region).displayCountry
        // Accents are dropped so that a search matches "etats" to "États".
        val normalizedName = Normalizer.normalize(name, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
        return Country(region.lowercase(), name, normalizedName, phoneNumberUtil.getCountryCodeForRegion(region).toString())
    }
}
