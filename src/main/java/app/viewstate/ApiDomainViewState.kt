/*
 * Immutable value holding a domain's name, URL and color as strings.
 */
package app.viewstate

data class ApiDomainViewState(val name: String, val url: String, val color: String) {
}
