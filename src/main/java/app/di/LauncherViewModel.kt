package app.di

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import session.SessionManager

/** The launcher's view model: holds the session manager that routes the launch. */
internal class LauncherViewModel(val sessionManager: SessionManager, application: Application) :
    AndroidViewModel(application)
