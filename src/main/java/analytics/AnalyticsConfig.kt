package analytics

/** The analytics settings the voice session is built with (speech.VoiceSession); the project reads none of them yet. */
class AnalyticsConfig
