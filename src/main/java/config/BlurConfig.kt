package config

/** The background blur's setting: a plain translucent scrim instead of the RenderScript blur. */
object BlurConfig {
    var useScrim = false
}
