/*
 * Form state holding account status, two boolean flags and a HearingType source.
 */
package app.form

import account3.AccountStatus
import profiling.HearingType

data class StartForm(
    val hearingProfile: AccountStatus,
    val firstTime: Boolean,
    val showAcmeCommunity: Boolean,
    val source: HearingType,
) : FormState()
