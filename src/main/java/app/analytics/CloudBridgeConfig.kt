/*
 * Keeps one process-wide set of Cloud Bridge credentials and a shared list of transformed events.
 * configure must run before getTransformedEvents, because the list is lateinit. Each configure
 * call replaces the credentials and starts a new empty list, so lists handed out earlier are no
 * longer the one returned afterwards.
 */
package app.analytics

import app.logging.Logger
import app.sdk.LogCategory

object CloudBridgeConfig {
    private var credentials: CloudBridgeCredentials? = null

    private lateinit var transformedEvents: MutableList<SessionTracker>
    var cloudBridgeCounter: Int = 0
    private val successCodes: HashSet<Int>
    private val retryCodes: HashSet<Int>

    init {
        successCodes = hashSetOf(
            200,
            202
        )
        retryCodes = hashSetOf(
            503,
            504,
            429
        )
    }

    fun configure(datasetId: String, url: String, accessKey: String) {
        // the access key is masked so that it never ends up in the log
        Logger.log(
            LogCategory.APP_EVENTS,
            "CAPITransformerWebRequests",
            " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
            datasetId,
            url,
            "***"
        )

        credentials = CloudBridgeCredentials(
            datasetID = datasetId,
            cloudBridgeURL = url,
            accessKey = accessKey
        )
        // Reconfiguring drops every event collected under the previous credentials.
        transformedEvents = ArrayList()
    }

    fun getTransformedEvents(): MutableList<SessionTracker> {
        // Hands out the live list rather than a copy, and throws
        // UninitializedPropertyAccessException if configure has not run yet.
        return transformedEvents
    }
}
