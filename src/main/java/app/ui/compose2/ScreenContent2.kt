package app.ui.compose2

import base.BaseActivity
import chat.ChatViewModel
import common.ScreenBody
import details.DetailRows
import keys.CompositeKeyHashes
import lambda.ComposableLambda
import lambda.ComposableLambdas
import layout.BoxPolicies
import layout.Spacers
import app.login.state.HearingProfileState
import app.login.state.PasswordState
import material.TextComposables
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.profile.ProfileActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import node.UiNodeSetters
import progress.LoadingIndicators
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl
import runtime.GroupedResources
import runtime.RuntimeFunctions
import app.viewstate.SettingsViewState
import theme.AppColors
import theme.AppTypography
import theme.Spacing
import theme.Theme
import transcript.LoadedState
import transcript.Transcript
import ui.Alignments
import ui.Modifier
import ui.ModifierMaterializer

/** Composable screen parts; [kind] selects which one is drawn from [data]. */
class ScreenContent2(
    private val data: Any?,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * One class serves every screen part. data must have the type that kind expects, or the cast
     * throws during composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The part is skipped when the low two change bits equal 2 and the composer allows
        // skipping. This check runs before any kind is looked at.
        if ((changed and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (kind) {
            0 -> {
                val screenContent = data as HearingProfileState
                // username is the only format argument.
                val msg = StringResources.formattedString(
                    2131951941,
                    arrayOf<Any?>(screenContent.username),
                    composer
                )
                com.google.firestore.v1.K_2.e(
                    msg, StringResources.string(composer, 2131951939), 77, null, composer, 384, 8
                )
            }
            1 -> {
                val spacingLocal = Theme.spacing
                Spacers.spacer(
                    composer,
                    androidx.compose.foundation.layout.a_2.o(
                        Modifier, 0.0f, ((composer as ComposerImpl).consume(spacingLocal) as Spacing).sectionPadding,
                        0.0f, 0.0f, 13
                    )
                )
                val emailLabel = StringResources.string(composer, 2131952623)
                val state = data as PasswordState
                // Rows come in a fixed order: email, password, sign-up, validity, error. All of
                // them read the same details object.
                DetailRows.row(emailLabel, state.password.details.email, composer, 0)
                val passwordLabel = StringResources.string(composer, 2131952622)
                val section = state.password
                DetailRows.row(passwordLabel, section.details.password, composer, 0)
                val signUpLabel = StringResources.string(composer, 2131952625)
                val details = section.details
                DetailRows.row(signUpLabel, details.isSignUp, composer, 0)
                DetailRows.row(StringResources.string(composer, 2131952624), details.passwordValidity, composer, 0)
                DetailRows.row(StringResources.string(composer, 2131952621), details.showError, composer, 0)
            }
            2 -> {
                val activity = data as ComposableLambda

                // Passing change bits 0 leaves the skip decision to the lambda itself.
                activity.invoke(composer, 0)
            }
            3 -> {
                val activity = data as ProfileActivity
                // Profile and status both come from the profile view model. The settings state
                // supplies the theme mode handed to Theme.provide.
                val profileState = RuntimeFunctions.collectAsState(activity.profileViewModel().profile, composer, 0)
                val settingsState = RuntimeFunctions.collectAsState(activity.settingsViewModel().state, composer, 0)
                val statusState = RuntimeFunctions.collectAsState(activity.profileViewModel().status, composer, 0)
                Theme.provide(
                    (settingsState.value as SettingsViewState).themeMode, null, null, false,
                    ComposableLambdas.remember(
                        675507012, ProfileScreenBody(activity, settingsState, profileState, statusState), composer
                    ),
                    composer, 24576, 14
                )
            }

            4 -> {
                val activity = data as SubscriptionActivity
                val subscriptionState =
                    RuntimeFunctions.collectAsState(SubscriptionActivity.viewModelOf(activity).state, composer, 0)
                val settingsState = RuntimeFunctions.collectAsState(activity.settingsViewModel().state, composer, 0)
                Theme.provide(
                    (settingsState.value as SettingsViewState).themeMode, null, null, false,
                    ComposableLambdas.remember(
                        917083728, ScreenBody(settingsState, 2, activity, subscriptionState), composer
                    ),
                    composer, 27648, 6
                )
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val transcripts = (data as LoadedState).transcripts as Iterable<Transcript>
                // Exactly 1 read transcript selects the first string. Any other count, 0 included,
                // selects the second. Each lookup sits in its own group.
                val readCount = transcripts.count { it.isRead }

                val impl = composer as ComposerImpl
                val textString = if (readCount == 1) {
                    GroupedResources.stringInGroup(impl, 1527438058, 2131952853, impl, false)
                } else {
                    GroupedResources.stringInGroup(impl, 1527441096, 2131952852, impl, false)
                }
                val typographyLocal = Theme.typography
                val labelStyle = (impl.consume(typographyLocal) as AppTypography).label
                TextComposables.text(
                    textString, null, (impl.consume(Theme.colors) as AppColors).textColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530
                )
            }
            6 -> {
                val activity: BaseActivity = data as ConversationActivity
                val settingsState = RuntimeFunctions.collectAsState(activity.settingsViewModel().state, composer, 0)
                val chatState = RuntimeFunctions.collectAsState(
                    ((activity.viewModelLazy as Lazy<*>).value as ChatViewModel).uiState, composer, 0
                )
                Theme.provide(
                    (settingsState.value as SettingsViewState).themeMode, null, null, false,
                    ComposableLambdas.remember(-1512283414, ScreenBody(activity, 4, chatState, settingsState), composer),
                    composer, 27648, 6
                )
            }
            else -> {
                val isDeleteAccountDialogLoading = (data as SettingsViewState).isDeleteAccountDialogLoading

                // The loading box and the caption use separate replace groups. Toggling the flag
                // swaps one subtree for the other.
                if (isDeleteAccountDialogLoading) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1662705608)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    val spacingLocal = Theme.spacing
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        fullWidth, (impl.consume(spacingLocal) as Spacing).sectionPadding
                    )
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxContent, false)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(impl, padded)
                    val nodeFactory = UiNodeSetters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeFunctions.setNodeValue(impl, boxPolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeFunctions.setNodeValue(impl, localMap, UiNodeSetters.setCompositionLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.setNodeValue(impl, materialized, UiNodeSetters.setModifier)
                    LoadingIndicators.indicator(
                        null, (impl.consume(Theme.colors) as AppColors).indicatorColor, 0.0f,
                        (impl.consume(spacingLocal) as Spacing).indicatorStroke, impl, 0, 5
                    )
                    // Closes the box node, then its replace group.
                    impl.end(true)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-3828822)
                    val captionText = StringResources.string(impl, 2131952720)
                    val bodyStyle = (impl.consume(Theme.typography) as AppTypography).body
                    TextComposables.text(
                        captionText, null, (impl.consume(Theme.colors) as AppColors).textColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 0, 0, 65530
                    )
                    impl.end(false)
                }
            }
        }
    }
}
