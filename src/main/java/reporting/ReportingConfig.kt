package reporting

/**
 * Turns Crashlytics logging on: app.util3.CrashlyticsLogger logs only while it holds one.
 */
class ReportingConfig
