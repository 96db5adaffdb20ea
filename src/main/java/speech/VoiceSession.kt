package speech

import analytics.AnalyticsConfig
import analytics.AnalyticsTracker
import android.content.Context
import app.links.ExternalLinks
import kotlinx.coroutines.CoroutineScope
import voice.VoiceBridge

/** A voice session, built per use by the DI (app/conversation/DefinitionFactory kind 7); the project calls none of its members yet. */
class VoiceSession(
    val context: Context,
    val voiceBridge: VoiceBridge,
    val analyticsConfig: AnalyticsConfig,
    val externalLinks: ExternalLinks,
    val analyticsTracker: AnalyticsTracker,
    val ioScope: CoroutineScope,
)
