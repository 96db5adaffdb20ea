/*
 * Serializable issue report carrying the environment, the room and conversation ids, a title, a
 * priority, three further string fields and a misc map. The SerialName is fixed, so the serialized
 * type name does not depend on this Kotlin package.
 */
package app.settings2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * misc defaults to an empty map and platform to "android". The secondary constructor never passes
 * a platform, so it always gets "android".
 */
@Serializable
@SerialName("me.ava.android.data.settings.ReportIssue")
data class ReportIssue(
    val environment: String,
    val roomId: String,
    val conversationId: String,
    val title: String,
    val priority: Int,
    val gt: String,
    val wh: String,
    val wshh: String,
    val misc: Map<String, String> = mapOf(),
    val platform: String = "android"

) {
    // Reports created in the app always target the production environment.
    constructor(
        roomId: String,
        conversationId: String,
        title: String,
        priority: Int,
        gt: String,
        wh: String,
        wshh: String,
        misc: Map<String, String>
    ) : this("production", roomId, conversationId, title, priority, gt, wh, wshh, misc)
}
