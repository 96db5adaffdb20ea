package showcase

/**
 * The side of the target that an arrow points at.
 */
enum class ShowcasePlacement {
    Top,
    Bottom,
    Left,
    Right,
}
