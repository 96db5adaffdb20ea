package app.connection

/** The kind of an audio input device. */
enum class DeviceType { Builtin, Bluetooth, Wired, Unknown }
