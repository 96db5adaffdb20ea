package app.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The launcher screen's composable singletons: its content, and the content in the app's theme. */
object LauncherContent {
    @JvmField
    val CONTENT: ComposableLambda = composableLambdaInstance(0x1c6f0a21, false, ScreenLambda.CONTENT)

    @JvmField
    val SCREEN: ComposableLambda = composableLambdaInstance(0x1c6f0a22, false, ScreenLambda.PREVIEW)
}
