package app.viewstate

/** The kind of an audio input, as the settings screen shows it. */
enum class DeviceType { Builtin, Bluetooth, Wired, Unknown }
