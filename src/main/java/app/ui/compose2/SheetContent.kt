package app.ui.compose2

import common.CallbackAction
import layout.ContentScope
import app.login.state.HearingProfileState
import options.SheetOptions
import progress.LoadingIndicators
import runtime.Composer
import runtime.ComposerImpl
import sheets.SheetComposables
import theme.AppColors
import theme.Theme
import ui.Modifier

/** Bottom sheet bodies; [kind] 0 is the modal sheet, any other value the onboarding modal. */
class SheetContent(
    private val state: HearingProfileState,
    private val onDismiss: Function1<*, *>,
    private val kind: Int
) : (ContentScope, Composer, Int) -> Unit {

    /**
     * Kind 0 hands the whole body to sheetContent. Every other kind draws either a loading
     * indicator or three option rows.
     */
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skipping needs the composer to be skipping and the masked bits to equal 16, i.e.
                // bit 0x10 set and bit 0x1 clear.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val callback = onDismiss
                    SheetComposables.sheetContent(state, callback, composer, 0)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else if (state.isLoading) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(303082413)
                    LoadingIndicators.indicator(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), 300
                        ),
                        (impl.consume(Theme.colors) as AppColors).indicatorColor, 0.0f, 0.0f, impl, 6, 12
                    )
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(303315967)
                    impl.startReplaceGroup(1118168816)
                    val callback = onDismiss
                    // Each row remembers its own action in its own group. All three are rebuilt
                    // when onDismiss changes, so none keeps a stale callback.
                    val firstChanged = impl.changed(callback)
                    var firstAction = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        // The second argument differs per row (5, 6, 7), giving each row a
                        // distinct action over the same onDismiss.
                        firstAction = CallbackAction(callback, 5)
                        impl.updateRememberedValue(firstAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onFirst = firstAction as () -> Any?
                    impl.end(false)
                    SheetOptions.optionRow(2131951932, null, 2131231065, 0.0f, onFirst, impl, 0, 10)
                    impl.startReplaceGroup(1118177881)
                    val secondChanged = impl.changed(callback)
                    var secondAction = impl.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = CallbackAction(callback, 6)
                        impl.updateRememberedValue(secondAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSecond = secondAction as () -> Any?
                    impl.end(false)
                    SheetOptions.optionRow(2131951933, null, 2131231066, 0.0f, onSecond, impl, 0, 10)
                    impl.startReplaceGroup(1118186547)
                    val thirdChanged = impl.changed(callback)
                    var thirdAction = impl.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = CallbackAction(callback, 7)
                        impl.updateRememberedValue(thirdAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onThird = thirdAction as () -> Any?
                    impl.end(false)
                    SheetOptions.optionRow(2131951934, null, 2131231067, 0.0f, onThird, impl, 0, 10)
                    // Closes the outer group opened before the three rows.
                    impl.end(false)
                }
            }
        }
    }
}
