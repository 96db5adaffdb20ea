/*
 * For non-blank text, it posts a full-screen typing event, shows the text in a modal input, starts
 * accelerometer listening and registers the settings store as a detector listener.
 */
package app.conversation

import analytics.events.TypingMessageFullScreenEvent

suspend fun SensorStartJob(viewModel: ConversationViewModel, text: String) {
    val controller = viewModel.settingsStore
    if (!text.isBlank()) {

        controller.analytics.post(TypingMessageFullScreenEvent.INSTANCE)

        val stateHolder = controller.view
        stateHolder.setInputText(text)
        stateHolder.setTextModal(true)

        val detector = controller.sensorController
        val sensorManager = detector.sensorManager
        // Accelerometer at normal delay
        sensorManager.registerListener(detector, sensorManager.getDefaultSensor(1), 3)

        // The contains check stops repeated calls from adding the same listener twice.
        if (!detector.listeners.contains(controller)) {
            detector.listeners.add(controller)
        }
    }
}
