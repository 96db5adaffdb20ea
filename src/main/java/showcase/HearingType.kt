package showcase

/**
 * Where the message goes relative to its target; Auto picks the side with more room.
 */
enum class HearingType {
    Auto,
    Top,
    Bottom,
}
