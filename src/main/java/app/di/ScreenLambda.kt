package app.di

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.AppUtils
import session.SessionManager
import app.sizes.AppDimens
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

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
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it is skipping. Otherwise the content is emitted again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (launcherBox as (Composer, Int) -> Unit)(composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (launcherTheme as (Composer, Int) -> Unit)(composer, 0)
                }
                Unit
            }
            else -> {
                val scope = p0 as Scope
                // Both lookups pass no qualifier and no parameters. A binding of the wrong type
                // fails with ClassCastException at the casts.
                val sessionManager = scope.get<Any>(Reflection.getOrCreateKotlinClass(SessionManager::class.java), null, null)
                val app = scope.get<Any>(Reflection.getOrCreateKotlinClass(Application::class.java), null, null)
                    as Application
                LauncherViewModel(
                    sessionManager as SessionManager,
                    app,
                )
            }
        }
    }

    companion object {
        /** Full-size box on the theme background showing the progress row. */
        private val launcherBox: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize().background(AppDimens.LocalColors.current.background)) {
                AppUtils.ProgressBarRow()
            }
        }

        /** The theme wrapping [LauncherContent.CONTENT]. */
        private val launcherTheme: @Composable () -> Unit = {
            AppDimens.Theme(darkTheme = false, content = LauncherContent.CONTENT as @Composable () -> Unit)
        }

        @JvmField
        val CONTENT = ScreenLambda(0)

        @JvmField
        val PREVIEW = ScreenLambda(1)
    }
}
