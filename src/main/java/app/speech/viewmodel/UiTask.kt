package app.speech.viewmodel

import android.widget.Toast
import me.ava.android.R
import viewmodel2.ActivityHost

/** A step run on the UI thread; kind 3 tells that the profile could not be shared. */
class UiTask(private val activity: ActivityHost, private val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(activity, R.string.profile_share_failed, Toast.LENGTH_SHORT).show()
    }
}
