package app.onboarding

/**
 * Where the user uses the app, chosen in identification; [code] is what is stored and reported.
 */
enum class Market(val code: String) {
    Individual("Individual"),
    Work("Work"),
    School("School"),
    Event("Event"),
}
