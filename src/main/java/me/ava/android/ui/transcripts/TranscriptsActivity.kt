package me.ava.android.ui.transcripts

import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import viewmodel2.ActivityHost

/**
 * The saved transcripts list; ExternalLinks.openTranscripts starts it for a result (request code 3243).
 * Owns the Koin scope that the list's definitions live in.
 */
class TranscriptsActivity : ActivityHost(), AndroidScopeComponent {
    override val scope: Scope by activityScope()
}
