package me.ava.android.ui.transcripts

import viewmodel2.ActivityHost

/** The saved transcripts list; ExternalLinks.openTranscripts starts it for a result (request code 3243). */
class TranscriptsActivity : ActivityHost()
