package viewmodel2

import android.widget.Toast
import androidx.activity.ComponentActivity
import me.ava.android.R

/** The app's base activity: every screen of the app is one; errors of its actions are told in a toast. */
open class ActivityHost : ComponentActivity() {

    fun showSignOutError() {
        Toast.makeText(this, R.string.sign_out_error, Toast.LENGTH_LONG).show()
    }

    fun showMuteError() {
        Toast.makeText(this, R.string.mute_error, Toast.LENGTH_LONG).show()
    }
}
