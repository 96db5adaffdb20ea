/*
 * Sends records to Firebase Crashlytics only while logger is non-null; the other two entry points
 * discard their input.
 */
package app.util3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import reporting.ReportingConfig

object CrashlyticsLogger {

    // Toggle for turning Crashlytics logging on/off
    @JvmField
    var logger: ReportingConfig? = null


    @JvmStatic
    fun logThrowable(message: String, throwable: Throwable?) {
        // No-op.
    }

    @JvmStatic
    fun logMessage(tag: String?, message: String) {
        // No-op.
    }

    @JvmStatic
    fun logRecord(tag: String?, message: String, throwable: Throwable?) {
        if(logger != null) {
            // The contents of logger are never read, only its null check; tag "Net", message
            // "timeout" and no throwable give "Net: timeout, error (null)", and a null tag prints
            // as "null".
            val error = "$tag: $message, error (${throwable?.message})"
            FirebaseCrashlytics.getInstance().log(error)
            throwable?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
            }

        }

    }




}
