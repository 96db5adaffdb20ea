package profiling

/**
 * What sent the user to identification (the paid feature they asked for, or onboarding); the identification
 * screen receives its name as the "profiling_source" extra.
 */
enum class HearingType { Scribe, Premium, Translate, LandaRa, Onboarding }
