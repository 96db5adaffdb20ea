/*
 * Country picker state; US is preselected and the list starts empty.
 */
package app.login.state

import app.account.Country

data class CountryListViewState(
    val isVisible: Boolean = false,
    val selectedCountry: Country = Country.US,
    val list: List<Country> = emptyList(),
)
