package app.onboard

import G.j_2
import H.B_2
import H.t_2
import U.N2_2
import androidx.compose.foundation.layout.c_2
import app.ui.compose.CommonComposables
import app.ui.compose.EventInvoker
import app.ui.compose.IndexedAction
import app.ui.compose.InteractionSources
import app.ui.compose.NodeUpdates
import app.core.SettingsComposables
import app.ui.theme.Theme
import app.viewstate.TranscriptPermissionViewState
import com.google.firestore.v1.K_2
import f0.d_2
import f0.l
import f0.m
import f0.r
import r0.n_2
import y0.U_2

/**
 * Content of the transcript permission prompt: [kind] 0 draws the full-screen overlay card,
 * any other kind draws the bottom-sheet content.
 */
class OnboardSheetContent : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val state: TranscriptPermissionViewState

    @JvmField
    val onDismiss: (Any?) -> Unit

    /**
     * Argument order alone picks the kind. (state, onDismiss) builds the bottom-sheet content as
     * kind 1, and the reversed order below builds the overlay card as kind 0.
     */
    constructor(state: TranscriptPermissionViewState, onDismiss: (Any?) -> Unit) {
        kind = 1
        this.state = state
        this.onDismiss = onDismiss
    }

    /**
     * Swapping the two arguments at a call site switches to the other layout without any compile
     * error.
     */
    constructor(onDismiss: (Any?) -> Unit, state: TranscriptPermissionViewState) {
        kind = 0
        this.onDismiss = onDismiss
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = n_2.a
                val fill = c_2.c
                val composer = p2 as r
                // Kind 0 reads only p2 and never checks the p3 flags, so unlike the other branch
                // it always runs the full body.
                composer.R(802132267)
                val rememberedSource = composer.H()
                val empty = l.a
                // A new interaction source is created only when the read-back value is `empty`;
                // otherwise the earlier one is reused.
                val interactionSource =
                    (if (rememberedSource === empty) InteractionSources.createRemembered(composer) else rememberedSource) as j_2
                // Built only when the read-back value is `empty`. IndexedAction(21) does not
                // capture onDismiss, so no change check is made here.
                var noOpClick = f0.n_2.f(composer, false, 802135750)
                if (noOpClick === empty) {
                    noOpClick = IndexedAction(21)
                    composer.b0(noOpClick)
                }
                composer.p(false)
                // Clicks on the scrim are consumed without any effect.
                val clickable = androidx.compose.foundation.a_2.d(
                    fill, interactionSource, null, false, null, noOpClick as () -> Unit, 28
                )
                val scrimColor = Theme.colors(composer).scrim
                val rectangle = U_2.a
                val scrimModifier = androidx.compose.foundation.a_2.b(clickable, scrimColor, rectangle)

                // Outer box node.
                val centerPolicy = t_2.e(r0.b_2.e, false)
                val rootHash = composer.P
                val rootLocals = composer.m()
                val rootModifier = r0.a_2.d(composer, scrimModifier)
                val nodeFactory = Q0.j_2.b
                // The root box, the card column and the header box all repeat the same step order:
                // measure policy, then locals, then key hash, then modifier.
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                val setMeasurePolicy = Q0.j_2.f
                d_2.X(composer, centerPolicy, setMeasurePolicy)
                val setLocals = Q0.j_2.e
                d_2.X(composer, rootLocals, setLocals)
                val setKeyHash = Q0.j_2.g
                // The key hash is written only when composer.O is set or the value read back
                // differs from the current hash.
                if (composer.O || composer.H() != rootHash) {
                    NodeUpdates.setKeyHash(rootHash, composer, rootHash, setKeyHash)
                }
                val setModifier = Q0.j_2.d
                d_2.X(composer, rootModifier, setModifier)

                // Card column node.
                val cardModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(
                        K_2.t(
                            androidx.compose.foundation.layout.a_2.k(modifier, Theme.spacing(composer).extraLarge),
                            O.h_2.b(Theme.spacing(composer).extraLarge)
                        ),
                        Theme.colors(composer).surface,
                        rectangle
                    ),
                    Theme.spacing(composer).huge
                )
                val centerHorizontally = r0.b_2.G
                val columnPolicy = B_2.a(H.n_2.c, centerHorizontally, composer, 54)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = r0.a_2.d(composer, cardModifier)
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                d_2.X(composer, columnPolicy, setMeasurePolicy)
                d_2.X(composer, columnLocals, setLocals)
                if (composer.O || composer.H() != columnHash) {
                    NodeUpdates.setKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                d_2.X(composer, columnModifier, setModifier)

                // Header box node with the illustration and the close button.
                val headerModifier = androidx.compose.foundation.layout.a_2.o(
                    c_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, Theme.spacing(composer).large, 7
                )
                val topStartPolicy = t_2.e(r0.b_2.a, false)
                val headerHash = composer.P
                val headerLocals = composer.m()
                val headerNodeModifier = r0.a_2.d(composer, headerModifier)
                composer.V()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                d_2.X(composer, topStartPolicy, setMeasurePolicy)
                d_2.X(composer, headerLocals, setLocals)
                if (composer.O || composer.H() != headerHash) {
                    NodeUpdates.setKeyHash(headerHash, composer, headerHash, setKeyHash)
                }
                d_2.X(composer, headerNodeModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val imageModifier = boxScope.a(c_2.l(modifier, 85, 72), r0.b_2.b)
                t5.a_2.H(k7.k_2.Q(2131231119, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                val closeModifier = boxScope.a(modifier, r0.b_2.c)
                composer.R(-1089647297)
                // Close and continue both wrap onDismiss and differ only by the EventInvoker codes
                // 3 and 4. Each is rebuilt when composer.f reports that onDismiss changed, or when
                // the read-back value is `empty`.
                val handler = onDismiss
                val closeChanged = composer.f(handler)
                var closeAction = composer.H()
                if (closeChanged || closeAction === empty) {
                    closeAction = EventInvoker(handler, 3)
                    composer.b0(closeAction)
                }
                composer.p(false)
                k7.k_2.d(closeModifier, closeAction as () -> Unit, composer, 0, 0)
                // The title, bullets and button below must stay after this call so they sit in the
                // card column rather than the header box.
                composer.p(true)

                val titleModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier, 0.0f, 0.0f, 0.0f, Theme.spacing(composer).medium, 7
                )
                val title = q6.a_2.R(composer, 2131952845)
                val titleStyle = Theme.typography(composer).headline
                N2_2.b(
                    title, titleModifier, Theme.colors(composer).onSurface, 0L, null, null, null, 0L, null, k1.i_2(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65016
                )
                SettingsComposables.BulletText(q6.a_2.R(composer, 2131952842), composer, 0)
                SettingsComposables.BulletText(q6.a_2.R(composer, 2131952843), composer, 0)
                SettingsComposables.BulletText(q6.a_2.R(composer, 2131952844), composer, 0)
                val buttonModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier, 0.0f, Theme.spacing(composer).medium, 0.0f, 0.0f, 13
                )
                val buttonText = q6.a_2.R(composer, 2131952846)
                composer.R(1679121407)
                val continueChanged = composer.f(handler)
                var continueAction = composer.H()
                if (continueChanged || continueAction === empty) {
                    continueAction = EventInvoker(handler, 4)
                    composer.b0(continueAction)
                }
                composer.p(false)
                CommonComposables.PrimaryButton(
                    buttonModifier, buttonText, continueAction as () -> Unit, false, state.inProgress, null, 0L,
                    composer, 0, 104
                )
                composer.p(true)
                // There is one composer.p(true) per composer.V(). After the header's call, this
                // pair ends the card column and then the outer box, in that order.
                composer.p(true)
                return Unit
            }

            else -> {
                val composer = p2 as m
                // The skip test needs bit 0x10 set and bit 0x01 clear. For example, changed = 16
                // may skip if composer.y() agrees, while 17 always runs the body.
                val changed = (p3 as Number).toInt()
                // Skip when the composer reports nothing to recompose.
                if ((changed and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val handler = onDismiss
                    // This kind builds no nodes of its own and hands state and onDismiss straight
                    // to ExpandableSection.
                    CommonComposables.ExpandableSection(state, handler, composer, 0, 0)
                }
                return Unit
            }
        }
    }
}
