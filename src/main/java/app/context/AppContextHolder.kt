package app.context

import android.content.Context

/** Hands the application context to whoever asks Koin for it. */
class AppContextHolder(val context: Context)
