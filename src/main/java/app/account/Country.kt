/*
 * Value type for a country's code, names and dialing prefix.
 */
package app.account

data class Country(
    val isoCode: String,
    val name: String,
    val normalizedName: String,
    val phoneNumberPrefix: String,
) {
    companion object {
        /**
         * Positional arguments fill name and normalizedName by order.
         */
        val US: Country = Country(
            isoCode = "us",
             "Etats Unis",
             "etats unis",
            phoneNumberPrefix = "1"
        )
    }
}
