package app.profile.tasks

import app.profile.ProfileViewModel

/** The profile view model, as the receiver of the screen's suspend actions in this package. */
typealias ViewModelBinding = ProfileViewModel
