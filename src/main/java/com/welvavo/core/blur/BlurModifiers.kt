package com.welvavo.core.blur

import R0.z0_2
import androidx.compose.ui.Modifier
import config.BlurConfig
import y0.U_2
import y0.v_2

/**
 * Builds a background blur for this modifier.
 *
 * When [BlurConfig.useScrim] is set, a translucent background wrapped in an inspectable
 * modifier is built; otherwise an [RsBlurElement] with a radius of 15 and a downscale of 0.2.
 * The built modifier is not returned.
 */
fun Modifier.applyBackgroundBlur() {
    if (BlurConfig.useScrim) {
        val scrim = androidx.compose.foundation.a_2.b(Modifier, v_2.b(v_2.g, 0.4f), U_2.a)
        val inspectable = z0_2()
        // The scrim is chained between the inspectable element and inspectable.c, so both wrap it.
        this.then(inspectable).then(scrim).then(inspectable.c)
    } else {
        RsBlurElement().apply {
            radius = 15f
            downscale = 0.2f
        }
    }
}
