package app.settings

/**
 * The app settings store as its users hold it (app.prefs.SettingsRepository); they read it through
 * the repository itself.
 */
interface SettingsReader
