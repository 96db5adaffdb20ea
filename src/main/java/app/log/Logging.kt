package app.log

import android.util.Log
import app.util3.CrashlyticsLogger

/** A debug line for the device log. */
fun debugLog(message: String, throwable: Throwable?) {
    Log.d("Ava", message, throwable)
}

/** A line for the crash reports. */
fun recordLog(tag: String, message: String, throwable: Throwable?) {
    CrashlyticsLogger.logRecord(tag, message, throwable)
}
