package app.conversation

internal suspend fun adjustScaleCoroutine(viewModel: ConversationViewModel, scale: Float) {
    // The upper bound is scale and the lower is derived, so scale 0.7 gives 0. The range is set
    // before the voice is created.
    viewModel.playbackController.stateHolder.setVolumeRange(scale, (scale - 0.7f) / 3.4599998f)
    viewModel.playbackController.voiceRepository.createVoice(scale)
}
