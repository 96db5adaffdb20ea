/*
 * Draws the paywall body from a ContentEvent, and every action is a callback handed in by the
 * caller. The only state held here is the selected plan: the two plan rows write it, and the
 * purchase button reads it. The state's flags decide which lines appear, such as the trial, the
 * Scribe minutes, the more-minutes button and the paid or unpaid section. They also decide whether
 * the buy and restore buttons show a spinner and are disabled. The terms and privacy links open
 * through the platform's URI handler.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import app.billing.ProductRequest
import app.paywall.ContentEvent
import app.sizes.AppDimens
import me.ava.android.R

/** The subscription screen's body (the paywall). */
object SubscriptionScreen {
    /**
     * The account's status, its minutes left, the monthly and yearly plans with their store prices
     * and the trial's days left, and the other actions; each button calls what the caller hands in.
     */
    @Composable
    fun SubscriptionContent(
        state: ContentEvent,
        onRestore: () -> Unit,
        onPurchase: (ProductRequest) -> Any?,
        onManage: () -> Unit,
        onPurchaseProblem: () -> Unit,
        onContact: () -> Unit,
        onOrganizationPremium: () -> Unit,
        onOrganizationScribe: () -> Unit,
        onMoreMinutes: () -> Unit,
    ) {
        val colors = AppDimens.LocalColors.current
        val dimens = AppDimens.LocalDimens.current
        val typography = AppDimens.LocalTypography.current
        // The plan selection starts at Yearly. It lives only in this composition, so a new
        // composition starts at Yearly again.
        val plan = remember { mutableStateOf(ProductRequest.Yearly) }
        val uriHandler = LocalUriHandler.current
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(dimens.XL),
            verticalArrangement = Arrangement.spacedBy(dimens.M),
        ) {
            Text(state.headlineText, color = colors.text, style = typography.headlineSmall)
            // The end-date line appears only when formattedDate is non-empty.
            if (state.formattedDate.isNotEmpty()) {
                Text(stringResource(R.string.subscription_until, state.formattedDate), color = colors.secondary, style = typography.labelLarge)
            }
            // The trial line appears only when trialDaysLeftText is not null.
            state.trialDaysLeftText?.let { Text(it, color = colors.accent, style = typography.labelLarge) }
            // The Premium minutes line always appears, and it switches to the error colour when
            // isPurchasesLow is set.
            Text(
                stringResource(R.string.subscription_premium_minutes, state.purchasesValue),
                color = if (state.isPurchasesLow) colors.error else colors.text,
                style = typography.labelLarge,
            )
            // The Scribe minutes line appears only while isAtrrActive is set. It has its own low
            // flag for the error colour.
            if (state.isAtrrActive) {
                Text(
                    stringResource(R.string.subscription_scribe_minutes, state.purchasesText),
                    color = if (state.isAtrrValueLow) colors.error else colors.text,
                    style = typography.labelLarge,
                )
            }
            // The more-minutes button uses the same low flag as the Premium minutes colour, so it
            // appears exactly when that line is red.
            if (state.isPurchasesLow) {
                TextButton(onMoreMinutes) { Text(stringResource(R.string.subscription_more_minutes)) }
            }
            // A paid account sees only the manage button. The plan rows, the buy button and both
            // organisation buttons belong to the unpaid branch.
            if (state.isPaid) {
                Button(onManage, Modifier.fillMaxWidth()) { Text(stringResource(R.string.subscription_manage)) }
            } else {
                PlanRow(plan.value == ProductRequest.Monthly, stringResource(R.string.subscription_monthly), state.monthlyPriceText) {
                    plan.value = ProductRequest.Monthly
                }
                PlanRow(plan.value == ProductRequest.Yearly, stringResource(R.string.subscription_yearly), state.yearlyPriceText) {
                    plan.value = ProductRequest.Yearly
                }
                // The buy button passes the plan selected at tap time, and the value onPurchase
                // returns is ignored. While isPurchaseLoading is set, the button is disabled and
                // shows a spinner in place of its label.
                Button({ onPurchase(plan.value) }, Modifier.fillMaxWidth(), enabled = !state.isPurchaseLoading) {
                    if (state.isPurchaseLoading) CircularProgressIndicator(color = colors.onPrimary)
                    else Text(stringResource(R.string.subscription_buy))
                }
                TextButton(onOrganizationPremium) { Text(stringResource(R.string.subscription_organization_premium)) }
                TextButton(onOrganizationScribe) { Text(stringResource(R.string.subscription_organization_scribe)) }
            }
            // Restore works the same way as buy: while isRestoreLoading is set, it is disabled and
            // shows a spinner instead of its text.
            TextButton(onRestore, enabled = !state.isRestoreLoading) {
                if (state.isRestoreLoading) CircularProgressIndicator(color = colors.primary)
                else Text(stringResource(R.string.subscription_restore))
            }
            TextButton(onPurchaseProblem) { Text(stringResource(R.string.subscription_purchase_problem)) }
            TextButton(onContact) { Text(stringResource(R.string.subscription_contact)) }
            // The URLs are read here in the composable body because stringResource can't be called
            // from inside the click lambdas.
            val termsUrl = stringResource(R.string.terms_of_use_url)
            val privacyUrl = stringResource(R.string.privacy_policy_url)
            Row(horizontalArrangement = Arrangement.spacedBy(dimens.M)) {
                TextButton({ uriHandler.openUri(termsUrl) }) { Text(stringResource(R.string.subscription_terms)) }
                TextButton({ uriHandler.openUri(privacyUrl) }) { Text(stringResource(R.string.subscription_privacy)) }
            }
        }
    }

    /** One plan with its price; tapping it selects it. */
    @Composable
    private fun PlanRow(selected: Boolean, name: String, price: String, onSelect: () -> Unit) {
        val colors = AppDimens.LocalColors.current
        val typography = AppDimens.LocalTypography.current
        // Making the whole row selectable means a tap anywhere on it selects the plan. The radio
        // button calls the same onSelect.
        Row(
            Modifier.fillMaxWidth().selectable(selected, onClick = onSelect),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected, onSelect)
            // Giving the name weight(1f) takes up the free width, which pushes the price to the
            // row's end.
            Text(name, Modifier.weight(1f), color = colors.text, style = typography.labelLarge)
            Text(price, color = colors.text, style = typography.labelLarge)
        }
    }
}
