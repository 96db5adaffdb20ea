package me.ava.android.ui.identification

import viewmodel2.ActivityHost

/** The profiling screen: hearing profile, role, organisation and usage context; the intent extra "profiling_source" says where it began. */
class IdentificationActivity : ActivityHost()
