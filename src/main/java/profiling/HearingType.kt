package profiling

/**
 * What sent the user to identification (the paid feature they asked for, onboarding, an organisation's trial, or a conversation's time limit); the identification
 * screen receives its name as the "profiling_source" extra.
 */
enum class HearingType { Scribe, Premium, Translate, LandaRa, Onboarding, TrialUp, Timeout }
