package app.conversation

import analytics.events.TypingMessageFullScreenEvent

suspend fun SensorStartJob(viewModel: ConversationViewModel, text: String) {
    val controller = viewModel.typingController
    // With blank or empty text this posts no event, changes no state and registers no sensor.
    if (!text.isBlank()) {

        controller.eventBus.post(TypingMessageFullScreenEvent.INSTANCE)

        val stateHolder = controller.stateHolder
        stateHolder.setTypingText(text)
        stateHolder.setTypingFullScreen(true)

        val detector = controller.sendMessage
        val sensorManager = detector.sensorManager
        // Accelerometer at normal delay
        sensorManager.registerListener(detector, sensorManager.getDefaultSensor(1), 3)

        // Repeated calls register the sensor again, but this check keeps the controller in the
        // listener list only once.
        if (!detector.listeners.contains(controller)) {
            detector.listeners.add(controller)
        }
    }
}
