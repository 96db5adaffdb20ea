package app.profile.tasks

/**
 * Delegates to the settings store to persist the integer value.
 *
 * @param value The new setting value.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ViewModelBinding.applyIntSetting(value: Int) {
    // Any Int is forwarded unchanged; no range check happens here.
    settings.selectMode(value)
}
