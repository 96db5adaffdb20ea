package app.ui.compose

import androidx.compose.material.ModalBottomSheetValue

/**
 * kind picks how the argument is used: kinds 0, 6 and 13 ignore it and return Unit, kind 3 returns
 * the callback's own result, every other kind casts it to ModalBottomSheetValue
 */
class ActionCallbackAdapter(
    val callback: () -> Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                callback()
                return Unit

            }

            1, 2, 4, 5, 7, 8, 9, 10, 11, 12, 14, 15 -> {
                // only the first state runs the callback, every state is accepted
                return when ((p1 as ModalBottomSheetValue).ordinal) {
                    0 -> {
                        callback()
                        true
                    }

                    1, 2 -> true

                    else -> throw NoWhenBranchMatchedException()
                }

            }

            3 -> {
                return callback()
            }

            6 -> {
                callback()
                return Unit

            }

            13 -> {
                callback()
                return Unit

            }

            else -> {
                // unlisted kinds act like the listed ones, so they also need a ModalBottomSheetValue argument
                return when ((p1 as ModalBottomSheetValue).ordinal) {
                    0 -> {
                        callback()
                        true
                    }

                    1, 2 -> true

                    else -> throw NoWhenBranchMatchedException()
                }

            }

        }
    }
}
