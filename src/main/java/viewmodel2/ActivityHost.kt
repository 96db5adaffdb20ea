package viewmodel2

import android.widget.Toast
import androidx.activity.ComponentActivity
import app.settings.SettingsStateHolder
import me.ava.android.R
import org.koin.android.ext.android.get

/** The app's base activity: every screen of the app is one; errors of its actions are told in a toast. */
open class ActivityHost : ComponentActivity() {

    /** The app's settings (the theme among them), as the screens collect them. */
    fun settingsViewModel(): SettingsStateHolder = get()

    fun showSignOutError() {
        Toast.makeText(this, R.string.sign_out_error, Toast.LENGTH_LONG).show()
    }

    fun showMuteError() {
        Toast.makeText(this, R.string.mute_error, Toast.LENGTH_LONG).show()
    }

    fun showProfilingError() {
        Toast.makeText(this, R.string.profiling_error, Toast.LENGTH_LONG).show()
    }

    fun showTypeformError() {
        Toast.makeText(this, R.string.typeform_error, Toast.LENGTH_LONG).show()
    }
}
