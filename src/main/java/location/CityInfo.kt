package location

/** Where the user is, as the geocoder names it; either part may be unknown. */
data class CityInfo(val cityName: String?, val countryCode: String?)
