package app.ui.compose2

import actions.ActionRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import app.login.state.VerificationTarget
import components.ModalSheetState
import components.Texts
import composition.RememberHelpers
import composition.RuntimeHelpers
import controls.Controls
import core.StaticAction
import coroutinescope.BoundScope
import dialogs.ConfirmDialogs
import editor.ProfileEditorSheet
import header.ProfileSummary
import helpers.NodeHelpers
import images.Images
import me.ava.android.ui.profile.ProfileActivity
import painters.PainterResources
import profileactions.ProfileAction
import profileactions.ProfileResultAction
import profileactions.ProfileStartEffect
import profileactions.ProfileValueAction
import profilestate.ConfirmState
import profilestate.ProfileState
import profileui.ProfileUiState
import prompts.RequestPrompts
import rowlayout.Arrangements
import rowlayout.InsetModifiers
import rowlayout.RowPolicies
import rowlayout.RowScopeHolder
import shapes.DefaultShapes
import shared.StaticValueAction
import strings.StringResources
import style.AppStyle
import theme.ThemeLocals
import uicore.Alignments
import uicore.ModifierMaterializer
import uinode.NodeSetters

// Holds three composable bodies; `mode` selects which one invoke() renders.
@OptIn(InternalComposeApi::class)
class ProfileScreenContent private constructor(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Mode 1 holds the first callback as primary, the scope as secondary, the sheet state as
     * tertiary and the second callback as quaternary. Body 1 reads them back in that same order.
     */
    constructor(
        scope: BoundScope,
        sheetState: ModalSheetState,
        onActionsFirst: Function0<*>,
        onActionsSecond: Function0<*>,
    ) : this(1, onActionsFirst, scope, sheetState, onActionsSecond)

    /**
     * Mode 2 holds the activity as primary, uiState as secondary, confirmState as tertiary and
     * profileState as quaternary. This is not the parameter order, so the casts in the else branch
     * depend on this mapping.
     */
    constructor(
        activity: ProfileActivity,
        profileState: MutableState<*>,
        uiState: MutableState<*>,
        confirmState: MutableState<*>,
    ) : this(2, activity, uiState, confirmState, profileState)

    /**
     * Mode 0 holds onDismiss as primary, onConfirm as secondary, the target as tertiary and the
     * countdown as quaternary.
     */
    constructor(
        onDismiss: Function0<*>,
        onConfirm: Function1<*, *>,
        target: VerificationTarget,
        countdown: MutableState<*>,
    ) : this(0, onDismiss, onConfirm, target, countdown)

    /**
     * p1 is the Composer and p2 carries change flags. Each branch casts the four fields to the
     * types that its constructor stored, so the field order in each constructor must not change.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 are 2 and the composer allows skipping, the whole
                // body is skipped and earlier output is kept. Any other value recomposes it.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typographyLocal = ThemeLocals.LocalTypography
                    val bodyStyle = composer.consume(typographyLocal).body
                    val colorsLocal = ThemeLocals.LocalColors
                    val baseColor = composer.consume(colorsLocal).textSecondary
                    // This remember has no keys, so the span is built on first composition only.
                    // Later changes to typography or colors do not rebuild baseSpan while this
                    // stays composed.
                    composer.startReplaceGroup(786105102)
                    var baseValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (baseValue === empty) {
                        baseValue = SpanStyle(
                            color = baseColor,
                            fontSize = bodyStyle.fontSize,
                            fontWeight = bodyStyle.fontWeight,
                        )
                        composer.updateRememberedValue(baseValue)
                    }
                    val baseSpan = baseValue as SpanStyle
                    composer.endReplaceGroup()
                    val countdown = quaternary as MutableState<*>
                    // Reading countdown.value here subscribes this body to the state. Each tick
                    // recomposes it and switches between the two message branches.
                    val remaining = (countdown.value as Number).toLong()
                    val target = tertiary as VerificationTarget
                    val message: AnnotatedString
                    // Each branch runs in its own keyed replace group, so switching at zero does
                    // not mix slot contents between the two layouts.
                    if (remaining > 0L) {
                        composer.startReplaceGroup(-1400329108)
                        val builder = AnnotatedString.Builder()
                        val text = StringResources.formatted(
                            2131951681,
                            arrayOf<Any?>(target.label, (countdown.value as Number).toLong()),
                            composer
                        )
                        builder.append(text)
                        builder.addStyle(baseSpan, 0, text.length)
                        message = builder.toAnnotatedString()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1400073420)
                        val builder = AnnotatedString.Builder()
                        val text = StringResources.formatted(2131951680, arrayOf<Any?>(target.label), composer)
                        val linkText = StringResources.text(composer, 2131951679)
                        // indexOf returns -1 when the link text does not appear in the formatted
                        // text. The link colour and underline are applied only when it is found.
                        val linkStart = text.indexOf(linkText)
                        // The end is exclusive. For example, if the link text is 6 chars long and
                        // starts at index 14 of a 20-char text, the range is 14..20.
                        val linkEnd = linkText.length + linkStart
                        builder.append(text)
                        // The base style covers the whole text first, and the link style added
                        // later overrides colour and decoration on its range.
                        builder.addStyle(baseSpan, 0, text.length)
                        // This group wraps the conditional style, so the slot layout after it is
                        // the same whether or not the link was found.
                        composer.startReplaceGroup(786131749)
                        if (linkStart >= 0) {
                            builder.addStyle(
                                SpanStyle(
                                    color = composer.consume(colorsLocal).primary,
                                    textDecoration = TextDecoration.Underline,
                                ),
                                linkStart,
                                linkEnd
                            )
                        }
                        composer.endReplaceGroup()
                        // A click handler can look up the "BODY_CLICK" tag at the tapped offset to
                        // find the link range. Its item is the link text.
                        builder.addStringAnnotation("BODY_CLICK", linkText, linkStart, linkEnd)
                        message = builder.toAnnotatedString()
                        composer.endReplaceGroup()
                    }
                    val title = AnnotatedString(StringResources.text(composer, 2131951683))
                    composer.startReplaceGroup(786156053)
                    val onConfirm = secondary as Function1<*, *>
                    // The confirm callback is rebuilt only when onConfirm or target changes. The
                    // countdown is passed as its state holder, so new values do not require a
                    // rebuild.
                    val changed = composer.changed(onConfirm) or composer.changed(target)
                    var confirmValue = composer.rememberedValue()
                    if (changed || confirmValue === empty) {
                        confirmValue = ProfileDialogCallback(onConfirm, target, countdown, 0)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val confirmAction = confirmValue as Function0<*>
                    composer.endReplaceGroup()
                    // primary is passed as the dismiss callback here and the remembered
                    // confirmAction as the confirm callback.
                    com.google.firestore.v1.K_2.g(
                        title, message, 0.0f, primary as Function0<*>, confirmAction, composer, 0, 4
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Modifier order matters: the surface background is drawn first, then the
                    // status and navigation bar insets are applied, then the padding.
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        InsetModifiers.navigationBarsInset(
                            InsetModifiers.statusBarsInset(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.c_2.c,
                                    AppStyle.colors(composer).surface,
                                    DefaultShapes.rectangle
                                )
                            )
                        ),
                        0.0f, AppStyle.dimens(composer).medium, 0.0f, AppStyle.dimens(composer).large, 5
                    )
                    val alignment = Alignments.centerVertically
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.horizontal, alignment, composer, 54)
                    val compositeKeyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    // startReusableNode must be paired with endNode at the end of this branch.
                    // Every child emitted between them becomes part of this row.
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On later passes the
                    // existing node is reused and only changed properties are set.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, NodeSetters.setLocals)
                    val setHash = NodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the stored one, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeSetters.setModifier)
                    val rowScope = RowScopeHolder.instance
                    val logoModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.o(
                            modifier, 0.0f, AppStyle.dimens(composer).small, 0.0f, 0.0f, 13
                        ),
                        AppStyle.dimens(composer).medium, 0.0f, 2
                    )
                    Images.image(
                        PainterResources.painter(2131231018, composer, 0),
                        StringResources.text(composer, 2131951650),
                        logoModifier, null, null, 0.0f, null, composer, 0, 120
                    )
                    // With fill set to true, the summary takes all width left after the fixed-size
                    // logo, button and actions.
                    ProfileSummary.summary(rowScope.fillWeight(modifier, true), composer, 0)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.a_2.o(
                                modifier, 0.0f, AppStyle.dimens(composer).medium, 0.0f, 0.0f, 13
                            ),
                            AppStyle.dimens(composer).large, 0.0f, 2
                        ),
                        1.0f
                    )
                    val buttonText = StringResources.text(composer, 2131951671)
                    composer.startReplaceGroup(42695056)
                    val scope = secondary as BoundScope
                    // changedInstance compares by identity, so a new scope or sheet state object
                    // rebuilds the button callback even if it is equal.
                    val scopeChanged = composer.changedInstance(scope)
                    val sheetState = tertiary as ModalSheetState
                    val changed = scopeChanged or composer.changedInstance(sheetState)
                    var buttonValue = composer.rememberedValue()
                    if (changed || buttonValue === Composer.Empty) {
                        buttonValue = SheetScopeCallback(2, scope, sheetState)
                        composer.updateRememberedValue(buttonValue)
                    }
                    val onButtonClick = buttonValue as Function0<*>
                    composer.endReplaceGroup()
                    Controls.button(buttonModifier, buttonText, onButtonClick, false, false, null, 0L, composer, 0, 120)
                    ActionRow.actions(
                        androidx.compose.foundation.layout.a_2.l(
                            modifier, AppStyle.dimens(composer).medium, AppStyle.dimens(composer).small
                        ),
                        primary as Function0<*>,
                        quaternary as Function0<*>,
                        composer,
                        0
                    )
                    // Only the version text is aligned vertically on its own. The other children
                    // follow the row's centerVertically alignment from the measure policy.
                    val versionModifier = rowScope.align(modifier, alignment)
                    val versionText = StringResources.formatted(2131951649, arrayOf<Any?>("2.1.7", 94), composer)
                    val versionStyle = AppStyle.typography(composer).caption
                    Texts.text(
                        versionText, versionModifier, AppStyle.colors(composer).textMuted, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, versionStyle, composer, 0, 0, 65528
                    )
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // This branch checks the same skip rule as the other two, but it returns early
                // instead of using an else block.
                val skipBits = (p2 as Number).toInt() and 3
                val unit = Unit
                if (skipBits == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return unit
                    }
                }
                val profileState = quaternary as MutableState<*>
                // The status bar style is read from profileState on every recomposition, so a
                // change to statusBarStyle recomposes this body.
                ThemeLocals.systemBars(false, (profileState.value as ProfileState).statusBarStyle, composer, 6, 0)
                composer.startReplaceGroup(-887680296)
                val activity = primary as ProfileActivity
                // The start effect object is rebuilt when the activity instance changes.
                val activityChanged = composer.changedInstance(activity)
                var effectValue = composer.rememberedValue()
                val empty = Composer.Empty
                if (activityChanged || effectValue === empty) {
                    effectValue = ProfileStartEffect(activity, null)
                    composer.updateRememberedValue(effectValue)
                }
                val startEffect = effectValue as Function2<*, *, *>
                composer.endReplaceGroup()
                // The effect key is Unit, so the effect starts once when this enters composition.
                // Recomposition does not restart it even when a new effect object was remembered.
                RuntimeHelpers.launchedEffect(composer, unit, startEffect)
                val uiState = secondary as MutableState<*>
                val uiValue = uiState.value as ProfileUiState
                // None of the callbacks in this group has a key. Each one captures the activity
                // from first composition and is reused while the group stays composed.
                composer.startReplaceGroup(-887674149)
                var remembered0 = composer.rememberedValue()
                if (remembered0 === empty) {
                    // The integer passed with the activity selects which handler the object runs.
                    // ProfileAction and ProfileValueAction use separate numbers, so ProfileAction
                    // 2 and ProfileValueAction 2 are different callbacks.
                    remembered0 = ProfileAction(activity, 0)
                    composer.updateRememberedValue(remembered0)
                }
                val action0 = remembered0 as Function0<*>
                var remembered1 = RememberHelpers.nextRemembered(composer, false, -887669322)
                if (remembered1 === empty) {
                    remembered1 = ProfileAction(activity, 1)
                    composer.updateRememberedValue(remembered1)
                }
                val action1 = remembered1 as Function0<*>
                var remembered2 = RememberHelpers.nextRemembered(composer, false, -887665541)
                if (remembered2 === empty) {
                    remembered2 = ProfileValueAction(activity, 3)
                    composer.updateRememberedValue(remembered2)
                }
                val valueAction3 = remembered2 as Function1<*, *>
                var remembered3 = RememberHelpers.nextRemembered(composer, false, -887662181)
                if (remembered3 === empty) {
                    remembered3 = ProfileAction(activity, 13)
                    composer.updateRememberedValue(remembered3)
                }
                val action13 = remembered3 as Function0<*>
                var remembered4 = RememberHelpers.nextRemembered(composer, false, -887658742)
                if (remembered4 === empty) {
                    remembered4 = ProfileAction(activity, 14)
                    composer.updateRememberedValue(remembered4)
                }
                val action14 = remembered4 as Function0<*>
                var remembered5 = RememberHelpers.nextRemembered(composer, false, -887655942)
                if (remembered5 === empty) {
                    remembered5 = ProfileAction(activity, 15)
                    composer.updateRememberedValue(remembered5)
                }
                val action15 = remembered5 as Function0<*>
                var remembered6 = RememberHelpers.nextRemembered(composer, false, -887652567)
                if (remembered6 === empty) {
                    remembered6 = ProfileAction(activity, 16)
                    composer.updateRememberedValue(remembered6)
                }
                val action16 = remembered6 as Function0<*>
                var remembered7 = RememberHelpers.nextRemembered(composer, false, -887649534)
                if (remembered7 === empty) {
                    remembered7 = ProfileAction(activity, 17)
                    composer.updateRememberedValue(remembered7)
                }
                val action17 = remembered7 as Function0<*>
                var remembered8 = RememberHelpers.nextRemembered(composer, false, -887645891)
                if (remembered8 === empty) {
                    remembered8 = ProfileAction(activity, 18)
                    composer.updateRememberedValue(remembered8)
                }
                val action18 = remembered8 as Function0<*>
                var remembered9 = RememberHelpers.nextRemembered(composer, false, -887642437)
                if (remembered9 === empty) {
                    remembered9 = ProfileAction(activity, 19)
                    composer.updateRememberedValue(remembered9)
                }
                val action19 = remembered9 as Function0<*>
                var remembered10 = RememberHelpers.nextRemembered(composer, false, -887638810)
                if (remembered10 === empty) {
                    remembered10 = ProfileValueAction(activity, 2)
                    composer.updateRememberedValue(remembered10)
                }
                val valueAction2 = remembered10 as Function1<*, *>
                composer.endReplaceGroup()
                // The callbacks are passed in a fixed positional order, so the list must match the
                // parameters of the called function.
                android.support.v4.media.session.b_2.i(
                    uiValue, action0, action1, valueAction3, action13, action14, action15, action16, action17,
                    action18, action19, valueAction2, composer, 920350128, 54
                )
                // The editor is wrapped in its own group, so its remembered callbacks keep their
                // slots only while editing is true. They are created again each time editing turns
                // on.
                composer.startReplaceGroup(-887632942)
                // uiState.value is read again here and below rather than reusing uiValue. Each
                // read sees the state current at that point.
                if ((uiState.value as ProfileUiState).editing) {
                    val editValue = profileState.value as ProfileState
                    val editing = (uiState.value as ProfileUiState).editing
                    composer.startReplaceGroup(-887628595)
                    var edit0 = composer.rememberedValue()
                    if (edit0 === empty) {
                        edit0 = ProfileValueAction(activity, 7)
                        composer.updateRememberedValue(edit0)
                    }
                    val valueAction7 = edit0 as Function1<*, *>
                    var edit1 = RememberHelpers.nextRemembered(composer, false, -887625522)
                    if (edit1 === empty) {
                        edit1 = ProfileValueAction(activity, 8)
                        composer.updateRememberedValue(edit1)
                    }
                    val valueAction8 = edit1 as Function1<*, *>
                    var edit2 = RememberHelpers.nextRemembered(composer, false, -887622022)
                    if (edit2 === empty) {
                        edit2 = ProfileValueAction(activity, 9)
                        composer.updateRememberedValue(edit2)
                    }
                    val valueAction9 = edit2 as Function1<*, *>
                    var edit3 = RememberHelpers.nextRemembered(composer, false, -887618359)
                    if (edit3 === empty) {
                        edit3 = ProfileValueAction(activity, 10)
                        composer.updateRememberedValue(edit3)
                    }
                    val valueAction10 = edit3 as Function1<*, *>
                    var edit4 = RememberHelpers.nextRemembered(composer, false, -887614319)
                    if (edit4 === empty) {
                        edit4 = ProfileValueAction(activity, 11)
                        composer.updateRememberedValue(edit4)
                    }
                    val valueAction11 = edit4 as Function1<*, *>
                    var edit5 = RememberHelpers.nextRemembered(composer, false, -887611091)
                    if (edit5 === empty) {
                        edit5 = ProfileAction(activity, 20)
                        composer.updateRememberedValue(edit5)
                    }
                    val action20 = edit5 as Function0<*>
                    var edit6 = RememberHelpers.nextRemembered(composer, false, -887607985)
                    if (edit6 === empty) {
                        edit6 = ProfileValueAction(activity, 12)
                        composer.updateRememberedValue(edit6)
                    }
                    val valueAction12 = edit6 as Function1<*, *>
                    var edit7 = RememberHelpers.nextRemembered(composer, false, -887604492)
                    if (edit7 === empty) {
                        edit7 = ProfileValueAction(activity, 13)
                        composer.updateRememberedValue(edit7)
                    }
                    val valueAction13 = edit7 as Function1<*, *>
                    var edit8 = RememberHelpers.nextRemembered(composer, false, -887600872)
                    if (edit8 === empty) {
                        edit8 = ProfileValueAction(activity, 0)
                        composer.updateRememberedValue(edit8)
                    }
                    val valueAction0 = edit8 as Function1<*, *>
                    var edit9 = RememberHelpers.nextRemembered(composer, false, -887597368)
                    if (edit9 === empty) {
                        // StaticValueAction and StaticAction take only a number and no activity,
                        // so they do not depend on the activity instance.
                        edit9 = StaticValueAction(23)
                        composer.updateRememberedValue(edit9)
                    }
                    val staticValueAction23 = edit9 as Function1<*, *>
                    var edit10 = RememberHelpers.nextRemembered(composer, false, -887595384)
                    if (edit10 === empty) {
                        edit10 = StaticAction(21)
                        composer.updateRememberedValue(edit10)
                    }
                    val staticAction21 = edit10 as Function0<*>
                    var edit11 = RememberHelpers.nextRemembered(composer, false, -887593401)
                    if (edit11 === empty) {
                        edit11 = ProfileAction(activity, 2)
                        composer.updateRememberedValue(edit11)
                    }
                    val action2 = edit11 as Function0<*>
                    var edit12 = RememberHelpers.nextRemembered(composer, false, -887589203)
                    if (edit12 === empty) {
                        edit12 = ProfileValueAction(activity, 1)
                        composer.updateRememberedValue(edit12)
                    }
                    val valueAction1 = edit12 as Function1<*, *>
                    var edit13 = RememberHelpers.nextRemembered(composer, false, -887584888)
                    if (edit13 === empty) {
                        edit13 = StaticValueAction(24)
                        composer.updateRememberedValue(edit13)
                    }
                    val staticValueAction24 = edit13 as Function1<*, *>
                    var edit14 = RememberHelpers.nextRemembered(composer, false, -887583076)
                    if (edit14 === empty) {
                        edit14 = ProfileAction(activity, 3)
                        composer.updateRememberedValue(edit14)
                    }
                    val action3 = edit14 as Function0<*>
                    var edit15 = RememberHelpers.nextRemembered(composer, false, -887579441)
                    if (edit15 === empty) {
                        edit15 = ProfileAction(activity, 4)
                        composer.updateRememberedValue(edit15)
                    }
                    val action4 = edit15 as Function0<*>
                    var edit16 = RememberHelpers.nextRemembered(composer, false, -887575958)
                    if (edit16 === empty) {
                        edit16 = ProfileAction(activity, 5)
                        composer.updateRememberedValue(edit16)
                    }
                    val action5 = edit16 as Function0<*>
                    var edit17 = RememberHelpers.nextRemembered(composer, false, -887571691)
                    if (edit17 === empty) {
                        edit17 = ProfileAction(activity, 6)
                        composer.updateRememberedValue(edit17)
                    }
                    val action6 = edit17 as Function0<*>
                    var edit18 = RememberHelpers.nextRemembered(composer, false, -887568418)
                    if (edit18 === empty) {
                        edit18 = ProfileAction(activity, 7)
                        composer.updateRememberedValue(edit18)
                    }
                    val action7 = edit18 as Function0<*>
                    var edit19 = RememberHelpers.nextRemembered(composer, false, -887565009)
                    if (edit19 === empty) {
                        edit19 = ProfileAction(activity, 8)
                        composer.updateRememberedValue(edit19)
                    }
                    val action8 = edit19 as Function0<*>
                    composer.endReplaceGroup()
                    // The same callback object is never passed to two parameters. The order here
                    // differs from the order in which they were remembered.
                    ProfileEditorSheet.content(
                        editValue, editing, valueAction7, valueAction8, valueAction9, valueAction10, valueAction11,
                        valueAction12, staticValueAction23, staticAction21, valueAction1, staticValueAction24,
                        valueAction13, valueAction0, action20, action2, action3, action4, action5, action6, action7,
                        action8, composer, 920350080, 920350134, 54
                    )
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-887561595)
                val confirmState = tertiary as MutableState<*>
                // The dialog is composed only while visible is true. Its three callbacks are
                // dropped when it hides and rebuilt the next time it shows.
                if ((confirmState.value as ConfirmState).visible) {
                    val confirmValue = confirmState.value as ConfirmState
                    composer.startReplaceGroup(-887556110)
                    var confirm0 = composer.rememberedValue()
                    if (confirm0 === empty) {
                        confirm0 = ProfileValueAction(activity, 4)
                        composer.updateRememberedValue(confirm0)
                    }
                    val valueAction4 = confirm0 as Function1<*, *>
                    var confirm1 = RememberHelpers.nextRemembered(composer, false, -887552747)
                    if (confirm1 === empty) {
                        confirm1 = ProfileValueAction(activity, 5)
                        composer.updateRememberedValue(confirm1)
                    }
                    val valueAction5 = confirm1 as Function1<*, *>
                    var confirm2 = RememberHelpers.nextRemembered(composer, false, -887549484)
                    if (confirm2 === empty) {
                        confirm2 = ProfileAction(activity, 9)
                        composer.updateRememberedValue(confirm2)
                    }
                    val action9 = confirm2 as Function0<*>
                    composer.endReplaceGroup()
                    ConfirmDialogs.confirmDialog(confirmValue, valueAction4, valueAction5, action9, composer, 3504)
                }
                composer.endReplaceGroup()
                // A non-null pendingRequest keeps the prompt composed. It disappears once the
                // field becomes null.
                val pendingRequest = (uiState.value as ProfileUiState).pendingRequest
                composer.startReplaceGroup(-887544384)
                if (pendingRequest != null) {
                    composer.startReplaceGroup(1931124498)
                    var request0 = composer.rememberedValue()
                    if (request0 === empty) {
                        request0 = ProfileResultAction(activity, 0)
                        composer.updateRememberedValue(request0)
                    }
                    val resultAction0 = request0 as Function2<*, *, *>
                    var request1 = RememberHelpers.nextRemembered(composer, false, 1931127833)
                    if (request1 === empty) {
                        request1 = ProfileResultAction(activity, 1)
                        composer.updateRememberedValue(request1)
                    }
                    val resultAction1 = request1 as Function2<*, *, *>
                    var request2 = RememberHelpers.nextRemembered(composer, false, 1931131240)
                    if (request2 === empty) {
                        request2 = ProfileAction(activity, 10)
                        composer.updateRememberedValue(request2)
                    }
                    val action10 = request2 as Function0<*>
                    composer.endReplaceGroup()
                    RequestPrompts.requestPrompt(pendingRequest, resultAction0, resultAction1, action10, composer, 3504)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-887529271)
                // The picker's callbacks are remembered inside the conditional group, so closing
                // the picker releases them.
                if ((profileState.value as ProfileState).showPicker) {
                    val pickerValue = profileState.value as ProfileState
                    composer.startReplaceGroup(-887524017)
                    var picker0 = composer.rememberedValue()
                    if (picker0 === empty) {
                        picker0 = ProfileValueAction(activity, 6)
                        composer.updateRememberedValue(picker0)
                    }
                    val valueAction6 = picker0 as Function1<*, *>
                    var picker1 = RememberHelpers.nextRemembered(composer, false, -887520942)
                    if (picker1 === empty) {
                        picker1 = ProfileAction(activity, 11)
                        composer.updateRememberedValue(picker1)
                    }
                    val action11 = picker1 as Function0<*>
                    composer.endReplaceGroup()
                    android.support.v4.media.session.b_2.f(pickerValue, valueAction6, action11, composer, 432)
                }
                var backValue = RememberHelpers.nextRemembered(composer, false, -887516528)
                if (backValue === empty) {
                    backValue = ProfileAction(activity, 12)
                    composer.updateRememberedValue(backValue)
                }
                val action12 = backValue as Function0<*>
                composer.endReplaceGroup()
                // The back handler is composed unconditionally after all the overlays, so it is
                // present whether or not any sheet, dialog or prompt is shown.
                Controls.backHandler(false, action12, composer, 48, 1)
                return unit
            }
        }
    }
}
