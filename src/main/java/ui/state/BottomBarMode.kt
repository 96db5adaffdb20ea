/*
 * Two layouts of the conversation's bottom bar: compact and full.
 */
package ui.state

enum class BottomBarMode {
    COMPACT,
    FULL,
}
