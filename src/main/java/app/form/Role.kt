/*
 * Form state whose only data is a market.
 */
package app.form

import app.onboarding.Market

data class Role(val market: Market) : FormState()
