package com.welvavo.core.blur

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.InspectableModifier
import androidx.compose.ui.platform.NoInspectorInfo
import config.BlurConfig

/**
 * Builds a background blur for this modifier.
 *
 * When [BlurConfig.useScrim] is set, a translucent background wrapped in an inspectable
 * modifier is built; otherwise an [RsBlurElement] with a radius of 15 and a downscale of 0.2.
 * The built modifier is returned, chained after this one.
 */
fun Modifier.applyBackgroundBlur(): Modifier =
    if (BlurConfig.useScrim) {
        val scrim = Modifier.background(Color.Black.copy(alpha = 0.4f), RectangleShape)
        val inspectable = InspectableModifier(NoInspectorInfo)
        // The scrim is chained between the inspectable element and inspectable.end, so both wrap it.
        this.then(inspectable).then(scrim).then(inspectable.end)
    } else {
        this.then(RsBlurElement().apply {
            radius = 15f
            downscale = 0.2f
        })
    }
