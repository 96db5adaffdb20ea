/*
 * Organization search state: market, typed query, candidate organizations and a loading flag.
 */
package app.form

import app.onboarding.Market
import app.rest.Organization

data class OrganizationName(
    val market: Market,
    val query: String,
    val organizations: List<Organization>,
    val isLoading: Boolean,
) : FormState()
