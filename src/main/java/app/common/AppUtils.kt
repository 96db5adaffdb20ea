package app.common

import app.websocket.Command
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object AppUtils {
    /** Encodes a websocket command with its own class's serializer (its "type" stays a field). */
    @Suppress("UNCHECKED_CAST")
    fun toJsonString(command: Command, json: Json): String =
        json.encodeToString(serializer(command.javaClass) as KSerializer<Command>, command)
}
