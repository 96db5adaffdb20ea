/*
 * Extension mappers that turn connection and language models into their view-state forms, plus a
 * helper that writes flags to the settings state.
 */
package app.settings

import app.connection.ConnectionState
import app.language.Language
import app.viewstate.AudioInputViewState
import app.viewstate.LanguageViewState

fun ConnectionState.toAudioDevice() = AudioInputViewState(
  id = this.id,
  name = this.name,
  deviceType = when (this.deviceType) {
    app.connection.DeviceType.Builtin -> app.viewstate.DeviceType.Builtin
    app.connection.DeviceType.Bluetooth -> app.viewstate.DeviceType.Bluetooth
    app.connection.DeviceType.Wired -> app.viewstate.DeviceType.Wired
    app.connection.DeviceType.Unknown -> app.viewstate.DeviceType.Unknown
  },
  category = this.category,
  channels = this.channels,
)

fun Language.toLanguageItem(): LanguageViewState = LanguageViewState(
  code = this.code,
  displayName = this.displayName,
  isRtl = this.isRtl
)

val defaultCurve = 0.7f..4.16f

/**
 * Despite the name, this sets isConversationSettings to enabled and always resets
 * isSpeakerIdEnabled to false; isMuted is not touched.
 */
fun setMutedState(stateHolder: SettingsStateHolder, enabled: Boolean) {
  stateHolder.setFlags(
    enabled,
    false
  )
}
