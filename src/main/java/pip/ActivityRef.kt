package pip

import android.app.Activity

/** The activity that picture-in-picture controls act on while it is in that mode. */
class ActivityRef(val target: Activity)
