/*
 * Lays out the profile page as a scrolling column: share and settings actions, a round avatar, the
 * name and plan rows, then a list of actions, each of which only calls back to the caller. The
 * avatar comes from photo(), which loads the stored picture on an IO thread and gives null until
 * it arrives, so the initial letter shows first. NameRow pairs a label and value with an edit
 * button, and summary is only a spacer for the bottom bar.
 */
package header

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.UpdateRequest
import app.sizes.AppDimens
import app.viewmodel.ProfileScreenState
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ava.android.R
import profiling.HearingType

/** The profile page: avatar, names, plan and the profile's actions. */
object ProfileSummary {

    /** The bottom bar's flexible space. */
    @JvmStatic
    @Composable
    fun summary(modifier: Modifier) {
        // All sizing comes from the caller's modifier, and the spacer draws nothing.
        Spacer(modifier)
    }

    @JvmStatic
    @Composable
    fun page(
        state: ProfileScreenState,
        onPickAvatar: () -> Unit,
        onResetAvatar: () -> Unit,
        onEditName: (UpdateRequest) -> Any,
        onShare: () -> Unit,
        onOpenSettings: () -> Unit,
        onCommunity: () -> Unit,
        onDeleteAccount: () -> Unit,
        onSubscription: () -> Unit,
        onRate: () -> Unit,
        onShareTop: () -> Unit,
        onIdentify: (HearingType) -> Any,
    ) {
        val colors = AppDimens.LocalColors.current
        val typography = AppDimens.LocalTypography.current
        val dimens = AppDimens.LocalDimens.current
        Column(Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(dimens.L)) {
            // The weighted spacer pushes both buttons to the right edge.
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.weight(1f))
                TextButton(onShareTop) { Text(stringResource(R.string.profile_share)) }
                TextButton(onOpenSettings) { Text(stringResource(R.string.profile_action_settings)) }
            }
            // The photo is the user's picture, or, with none, a solid circle with the user name's
            // first letter; the spinner shows while it is saved.
            val photo = photo(state.userPhoto)
            // The 96dp box is clipped to a circle before its background is drawn, so the primary
            // colour fills only the circle.
            Box(Modifier.size(96.dp).clip(CircleShape).background(colors.primary).align(Alignment.CenterHorizontally), Alignment.Center) {
                // Loading wins over a loaded picture, which wins over the letter. An empty
                // primaryText leaves the circle blank, since take(1) of it is empty.
                if (state.isLoading) CircularProgressIndicator(color = colors.onPrimary)
                else if (photo != null) Image(photo, stringResource(R.string.profile_photo), Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                else Text(state.primaryText.take(1).uppercase(), color = colors.onPrimary, style = typography.headlineMedium)
            }
            Row(Modifier.align(Alignment.CenterHorizontally)) {
                TextButton(onPickAvatar) { Text(stringResource(R.string.profile_change_photo)) }
                // The store gives "" for no photo.
                if (!state.userPhoto.isNullOrEmpty()) TextButton(onResetAvatar) { Text(stringResource(R.string.profile_remove_photo)) }
            }
            // The user name shows with an @ prefix, and each name row's edit tells the caller
            // which name to change.
            NameRow(stringResource(R.string.profile_user_name), "@" + state.primaryText) { onEditName(UpdateRequest.UserName) }
            NameRow(stringResource(R.string.profile_display_name), state.secondaryText) { onEditName(UpdateRequest.DisplayName) }
            // The plan row's edit button opens the subscription instead of an editor.
            NameRow(stringResource(R.string.profile_plan), state.subscriptionName, onSubscription)
            // This share button and the top one call separate callbacks, though they share a
            // label.
            TextButton(onShare) { Text(stringResource(R.string.profile_share)) }
            TextButton({ onIdentify(HearingType.Onboarding) }) { Text(stringResource(R.string.profile_hearing_profile)) }
            TextButton(onCommunity) { Text(stringResource(R.string.profile_community)) }
            TextButton(onRate) { Text(stringResource(R.string.profile_rate)) }
            // The error colour marks account deletion as destructive.
            TextButton(onDeleteAccount) { Text(stringResource(R.string.profile_delete_account), color = colors.error) }
        }
    }

    /** The picture at [url] (the account's photo file), read off the main thread; null while it loads, or with none. */
    @Composable
    private fun photo(url: String?): ImageBitmap? = produceState<ImageBitmap?>(null, url) {
        // produceState restarts when url changes, which cancels the load for the old one. A null
        // or empty url sets null without reading anything.
        value = if (url.isNullOrEmpty()) null else withContext(Dispatchers.IO) {
            // Any failure to open or read the url becomes null, as does data BitmapFactory can't
            // decode; use closes the stream either way.
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.asImageBitmap() }.getOrNull()
        }
    }.value

    @Composable
    private fun NameRow(label: String, value: String, onClick: () -> Unit) {
        val colors = AppDimens.LocalColors.current
        // Only the edit button is clickable, and the label-and-value column takes the remaining
        // width.
        Row(Modifier.fillMaxWidth().padding(vertical = AppDimens.LocalDimens.current.S), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(label, color = colors.secondary, style = AppDimens.LocalTypography.current.labelMedium)
                Text(value, color = colors.primaryText)
            }
            TextButton(onClick) { Text(stringResource(R.string.profile_edit)) }
        }
    }
}
