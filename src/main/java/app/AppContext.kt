package app

import android.content.Context

/** The application's context, for the parts that need one. */
class AppContext(val context: Context)
