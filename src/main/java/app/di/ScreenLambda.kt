package app.di

import android.app.Application
import app.common.ProgressIndicators
import session.SessionManager
import app.sizes.AppColors
import app.sizes.AppDimens
import di.core.DiScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Reflection
import layout.BoxLayout
import ui.Alignments
import ui.Modifiers
import ui.node.NodeSetters
import ui.runtime.NodeComposer
import ui.runtime.NodeComposerImpl
import ui.runtime.Updaters
import ui.util.ComposeHelpers

/**
 * Launcher screen lambdas:
 * - CONTENT: full-size box on the theme background showing the progress row
 * - PREVIEW: the theme wrapping [LauncherContent.CONTENT]
 * - otherwise: view model factory building a [LauncherViewModel] from the scope
 */
class ScreenLambda(@JvmField val which: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Indexes 0 and 1 take a composer and changed flags and return Unit. Any other index treats p0
     * as a DiScope, ignores p1 and returns a view model.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (which) {
            0 -> {
                val composer = p0 as NodeComposer
                val changed = (p1 as Number).toInt()
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it is skipping. Otherwise the content is emitted again.
                if ((changed and 3) == 2 && (composer as NodeComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val colorsLocal = AppDimens.localColors
                    val impl = composer as NodeComposerImpl
                    val modifier = androidx.compose.foundation.a_2.a(fill, (impl.consume(colorsLocal) as AppColors).background, null, 6)
                    val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.BOX_DEFAULT, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Emit the box layout node and apply its properties
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    Updaters.set(composer, locals, NodeSetters.SET_LOCALS)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written on first insertion or when the remembered value
                    // differs, so an unchanged hash is not set again on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    ProgressIndicators.ProgressBarRow(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    impl.end(true)
                }
                Unit
            }
            1 -> {
                val composer = p0 as NodeComposer
                val changed = (p1 as Number).toInt()
                if ((changed and 3) == 2 && (composer as NodeComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppDimens.Theme(false, null, null, false, LauncherContent.CONTENT, composer, 0x6000, 15)
                }
                Unit
            }
            else -> {
                val scope = p0 as DiScope
                // Both lookups pass null for the first two arguments. A binding of the wrong type
                // fails with ClassCastException at the casts.
                val sessionManager = scope.get(null, null, Reflection.getOrCreateKotlinClass(SessionManager::class.java))
                val app = scope.get(null, null, Reflection.getOrCreateKotlinClass(Application::class.java))
                    as Application
                LauncherViewModel(
                    sessionManager as SessionManager,
                    app,
                )
            }
        }
    }

    companion object {
        @JvmField
        val CONTENT = ScreenLambda(0)

        @JvmField
        val PREVIEW = ScreenLambda(1)
    }
}
