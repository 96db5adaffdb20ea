/*
 * Puts one text button for each home tab in an evenly spaced row, labelled from a fixed
 * tab-to-string map, and reports the tapped tab to the caller.
 */
package app.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.viewstate.HomeTab
import me.ava.android.R

/**
 * Every HomeTab entry needs a label here, because getValue throws for a tab that has none.
 */
private val labels = mapOf(
    HomeTab.Profile to R.string.home_tab_profile,
    HomeTab.Play to R.string.home_tab_play,
    HomeTab.Transcripts to R.string.home_tab_transcripts,
)

/** The home tabs at the bottom of the conversation and of the transcripts: each asks for its screen. */
@Composable
fun HomeTabs(modifier: Modifier, color: Color, onTab: (HomeTab) -> Unit) {
    Row(modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        // The buttons follow the declaration order of HomeTab.entries.
        HomeTab.entries.forEach { tab ->
            TextButton({ onTab(tab) }) { Text(stringResource(labels.getValue(tab)), color = color) }
        }
    }
}
