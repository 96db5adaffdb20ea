/*
 * Renders the identification form as one scrolling column whose content follows the form view
 * model's state flow, with a branch for each form state. A button press becomes a new
 * IdentificationAction built around the activity and an integer index. A typed or picked answer
 * becomes a new IdentificationLambda built around the activity and an integer kind, then called
 * with the value. A start coroutine, made once from the activity and the source, runs through
 * LaunchedEffect when the screen enters composition. Some indices depend on the source: an
 * onboarding source sends 0 and 12 where other sources send 1 and 2.
 */
package me.ava.android.ui.identification

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.form.Form
import app.form.Idle
import app.form.OrganizationName
import app.form.Role
import app.form.StartForm
import app.form.SuccessState
import app.identification.IdentificationAction
import app.identification.IdentificationCoroutine
import app.identification.IdentificationLambda
import app.onboarding.Market
import app.sizes.AppDimens
import app.ui.compose.ScreenHeader
import kotlinx.coroutines.CoroutineScope
import me.ava.android.R
import profiling.HearingType

/**
 * The identification screen: the form's step (hearing profile, usage context, organisation search,
 * role, the typeform, done); clicks go to [IdentificationAction] (index) and answers to
 * [IdentificationLambda] (kind), as the identification content wires them.
 */
@Composable
fun IdentificationScreen(activity: IdentificationActivity, source: HearingType) {
    val state by activity.viewModel.formViewModel.stateView.collectAsState()
    // The handler only learns the index, so a button's meaning rests on its number alone. Ending
    // in Unit lets the lambda serve directly as an onClick.
    val action = { index: Int -> IdentificationAction(activity, index).invoke(); Unit }
    // The kinds used below are 0 for a market, 1 for an organisation, 2 for the search text, 3 for
    // a role and 4 for the form's URL.
    val answer = { kind: Int, value: Any -> IdentificationLambda(activity, kind).invoke(value); Unit }
    // The profile's state for this source is loaded once, when the screen starts.
    val start = remember(activity, source) { IdentificationCoroutine(activity, source, null) }
    // The Unit key means the effect is not relaunched on recomposition. The cast presents the
    // coroutine object as the suspend block that LaunchedEffect takes.
    LaunchedEffect(Unit, start as suspend CoroutineScope.() -> Unit)
    AppDimens.Theme {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        Column(
            Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(dimens.XL),
            verticalArrangement = Arrangement.spacedBy(dimens.M),
        ) {
            // The state is bound to a local because a delegated property cannot be smart cast, and
            // the branches need the subtypes' fields.
            when (val s = state) {
                is StartForm -> {
                    ScreenHeader(stringResource(R.string.identification_hearing_profile, s.hearingProfile.name), "")
                    // With an onboarding source, continue sends 0 and skip sends 12; with any
                    // other source they send 1 and 2, and a back button sending 3 is added.
                    Button({ action(if (s.source == HearingType.Onboarding) 0 else 1) }) { Text(stringResource(R.string.onboarding_continue)) }
                    TextButton({ action(if (s.source == HearingType.Onboarding) 12 else 2) }) { Text(stringResource(R.string.identification_skip)) }
                    if (s.source != HearingType.Onboarding) TextButton({ action(3) }) { Text(stringResource(R.string.identification_back)) }
                }
                Idle -> {
                    ScreenHeader(stringResource(R.string.identification_market), "")
                    // There is one button per Market entry, and each answers kind 0 with that
                    // entry.
                    Market.entries.forEach { market -> Button({ answer(0, market) }) { Text(market.code) } }
                }
                is OrganizationName -> {
                    // The local text is seeded from s.query only when this branch first composes,
                    // so later state updates do not overwrite what the user is typing.
                    var query by remember { mutableStateOf(s.query) }
                    ScreenHeader(stringResource(R.string.identification_organization), "")
                    // Each keystroke updates the local text and also sends the whole text as kind
                    // 2.
                    TextField(query, { query = it; answer(2, it) }, Modifier.fillMaxWidth())
                    if (s.isLoading) CircularProgressIndicator()
                    // Organisations with an empty name are never listed.
                    s.organizations.filter { it.name.isNotEmpty() }.forEach { organization ->
                        TextButton({ answer(1, organization) }) { Text(organization.name) }
                    }
                    TextButton({ action(7) }) { Text(stringResource(R.string.identification_back)) }
                }
                is Role -> {
                    // The role starts empty whenever this branch enters composition. Continue
                    // stays disabled while the role is blank, and the text is trimmed before it is
                    // wrapped in profile.Role.
                    var role by remember { mutableStateOf("") }
                    ScreenHeader(stringResource(R.string.identification_role), "")
                    TextField(role, { role = it }, Modifier.fillMaxWidth())
                    Button({ answer(3, profile.Role(role.trim())) }, enabled = role.isNotBlank()) { Text(stringResource(R.string.onboarding_continue)) }
                    TextButton({ action(8) }) { Text(stringResource(R.string.identification_back)) }
                }
                is Form -> {
                    // The AndroidView factory runs only when the view is created, so the WebView
                    // loads s.urlForm once and does not reload if a later state carries a
                    // different URL.
                    AndroidView({ WebView(it).apply { loadUrl(s.urlForm) } }, Modifier.fillMaxWidth().height(400.dp))
                    Button({ answer(4, s.urlForm) }) { Text(stringResource(R.string.identification_done)) }
                    TextButton({ action(9) }) { Text(stringResource(R.string.identification_close)) }
                }
                is SuccessState -> {
                    // While the success state is loading, only the spinner shows; its buttons send
                    // 10 and 11.
                    if (s.isLoading) CircularProgressIndicator() else {
                        ScreenHeader(stringResource(R.string.identification_finished), "")
                        Button({ action(10) }) { Text(stringResource(R.string.onboarding_continue)) }
                        TextButton({ action(11) }) { Text(stringResource(R.string.identification_close)) }
                    }
                }
                else -> Unit
            }
        }
    }
}
