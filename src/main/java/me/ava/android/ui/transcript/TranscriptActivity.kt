package me.ava.android.ui.transcript

import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import viewmodel2.ActivityHost

/**
 * One saved transcript (the list opens it with its id in the extra KEY_TRANSCRIPT_ID). Owns the
 * Koin scope that the transcript screen's definitions live in.
 */
class TranscriptActivity : ActivityHost(), AndroidScopeComponent {
    override val scope: Scope by activityScope()
}
