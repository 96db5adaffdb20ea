package app.conversation

internal suspend fun adjustScaleCoroutine(viewModel: ConversationViewModel, scale: Float) {
    // The stored volume is scale and the slider value is derived, so scale 0.7 gives 0. The state
    // is set before the volume is stored.
    viewModel.playbackController.stateHolder.setVolumeWithScale(scale, (scale - 0.7f) / 3.4599998f)
    viewModel.playbackController.voiceRepository.setVolume(scale)
}
