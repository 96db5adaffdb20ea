/*
 * Runs one of seven bodies chosen by [kind], each reading [first], [second] and [third] as its own
 * types: kinds 1, 6 and every unlisted kind fill a lazy list from the list in [first], 4 adds a
 * row per transcript item, 2 submits the phone number, 3 runs the terms or policy callback for a
 * tapped offset, and 7 routes a screen event to a callback. A kind paired with fields of other
 * types fails with a ClassCastException when invoked. Each branch returns Unit or throws.
 */
package app.httpcache

import androidx.lifecycle.viewModelScope
import app.account.Country
import app.login.state.CountryListViewState
import app.login.state.PhoneNumberState
import events.IgnoredEvent
import events.PrimaryEvent
import events.ScreenEvent
import events.SecondaryEvent
import events.TertiaryEvent
import grouping.ItemGrouping
import grouplist.GroupedItemContent
import grouplist.GroupedListSingletons
import itemkeys.IndexKeyLambda
import keyselectors.KeySelectorLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.compose.IndexAccessFunction
import listactions.ListItemActions
import listcontent.ListItemContent
import listheader.ListHeaderSingletons
import me.ava.android.ui.onboarding.OnboardingActivity
import onboarding.PhoneSubmitAction
import transcript.TranscriptItemViewState
import transcript.TranscriptViewState
import transcriptfooter.TranscriptFooterSingletons
import transcriptrow.TranscriptRowContent

/**
 * The screen bodies of [HttpCacheLambda] (the list contents, the phone number's submit, the terms
 * and policy links, the screen events), kept in their own class so that the HTTP client's set-up
 * builds; [kind] selects the body, and [first], [second] and [third] are read according to it.
 */
public class ScreenPartLambda(
    public val first: Any?,
    public val kind: Int,
    public val second: Any?,
    public val third: Any?,
) : (Any?) -> Any? {

    /**
     * The casts to function types check only that the value is a function, not its parameter
     * types, so a mismatched callback fails later, when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? = when (kind) {
        1 -> {
            val scope = param as I.v_2
            val items = first as List<*>
            val size = items.size
            val contentType = IndexAccessFunction(items, 0)
            val itemContent = ListItemContent(items, 1, second as (Any?) -> Any?, third as () -> Any?)
            val composable = n0.a_2(-632812321, itemContent, true)
            (scope as I.j_2).p(size, null, contentType, composable)
            Unit
        }

        2 -> {
            // The string argument is only type-checked. The number submitted is read from
            // [third]'s state when the lambda runs, not from the argument.
            param as String
            val activity = first as OnboardingActivity
            val viewModel = activity.viewModel
            val country: Country = (second as CountryListViewState).selectedCountry
            val phoneNumber: String = (third as PhoneNumberState).number
            // Launched in viewModelScope on the IO dispatcher, so the submit ends with the view
            // model rather than with the screen.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = PhoneSubmitAction(viewModel, activity, country, phoneNumber),
            )
            Unit
        }

        3 -> {
            val offset = param as Int
            val text = first as Z0.f_2
            // The two lookups are separate checks, so an offset that matches both "TERMS" and
            // "POLICY" runs both callbacks, terms first.
            if (text.d(offset, offset, "TERMS").firstOrNull() != null) {
                (second as () -> Any?)()
            }
            if (text.d(offset, offset, "POLICY").firstOrNull() != null) {
                (third as () -> Any?)()
            }
            Unit
        }

        4 -> {
            val scope = param as I.v_2
            val state = first as TranscriptViewState
            // The cast to a list of TranscriptItemViewState is unchecked. A foreign element fails
            // only when the row reads it.
            for (item in state.items as List<TranscriptItemViewState>) {
                val rowContent = TranscriptRowContent(
                    item,
                    second as (Any?) -> Any?,
                    third as (Any?) -> Any?,
                    state,
                    2,
                )
                I.v_2.a(scope, null, n0.a_2(-402927981, rowContent, true), 3)
            }
            // The loading row comes after all the rows, and only while paging reports loading.
            if (state.paging.isLoading) {
                I.v_2.a(scope, null, TranscriptFooterSingletons.loadingItem, 3)
            }
            Unit
        }

        6 -> {
            val scope = param as I.v_2
            // The header is added before the items, so it is the list's first entry.
            I.v_2.a(scope, null, ListHeaderSingletons.header, 3)
            val items = first as List<*>
            val size = items.size
            val contentType = IndexAccessFunction(items, 3)
            val itemContent = ListItemContent(items, 2, second as (Any?) -> Any?, third as ListItemActions)
            val composable = n0.a_2(-1091073711, itemContent, true)
            (scope as I.j_2).p(size, null, contentType, composable)
            Unit
        }

        7 -> {
            // A null callback makes its event a no-op. Any ScreenEvent subtype not named here
            // throws NoWhenBranchMatchedException.
            when (val event = param as ScreenEvent) {
                is PrimaryEvent -> (first as ((Any?) -> Any?)?)?.invoke(event)
                is SecondaryEvent -> (second as ((Any?) -> Any?)?)?.invoke(event)
                is TertiaryEvent -> (third as ((Any?) -> Any?)?)?.invoke(event)
                is IgnoredEvent -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        else -> {
            // Kind 5 and any other unlisted kind land here. Unlike kinds 1 and 6, this list passes
            // item keys, and it ends with a footer.
            val scope = param as I.v_2
            val keySelector = KeySelectorLambda(5)
            val items = first as List<*>
            val size = items.size
            val key = IndexKeyLambda(1, keySelector, items)
            val contentType = IndexAccessFunction(items, 4)
            val itemContent = GroupedItemContent(items, second as Map<*, *>, items, third as ItemGrouping)
            val composable = n0.a_2(-1091073711, itemContent, true)
            (scope as I.j_2).p(size, key, contentType, composable)
            I.v_2.a(scope, null, GroupedListSingletons.footer, 3)
            Unit
        }
    }
}
