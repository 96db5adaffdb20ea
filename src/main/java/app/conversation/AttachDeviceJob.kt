/*
 * Hands the activity host and device to the view model's message flow so it can attach them.
 */
package app.conversation

import device.Device
import viewmodel2.ActivityHost

suspend fun AttachDeviceJob(viewModel: ConversationViewModel, activityHost: ActivityHost, device: Device) {

    val messageFlow = viewModel.messageFlow
    messageFlow.attach(activityHost, device)

}
