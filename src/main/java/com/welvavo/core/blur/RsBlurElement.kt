/*
 * Carries a blur radius and downscale into a BlurCaptureState node: create builds a node from both
 * values, and update copies them onto an existing node, refreshes it and logs it. Equals and
 * hashCode use the same two fields.
 */
package com.welvavo.core.blur

import android.util.Log
import androidx.compose.ui.node.ModifierNodeElement
import blur.BlurCaptureState

/**
 * Modifier element for the legacy background blur.
 * This [ModifierNodeElement] creates a [BlurCaptureState] and updates its properties.
 */
internal class RsBlurElement() : ModifierNodeElement<BlurCaptureState>() {
    var radius = 0f
    var downscale = 0f


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RsBlurElement) {
            return false
        }

        // Float compareTo treats NaN as equal to NaN and 0f as unequal to -0f, matching
        // Float.hashCode.
        if (radius.compareTo(other.radius) != 0) {
            return false
        }
        if (downscale.compareTo(other.downscale) != 0) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + downscale.hashCode()
        return result
    }

    override fun create(): BlurCaptureState {
        val modifier =  BlurCaptureState(radius, downscale)
        return modifier
    }

    override fun update(node: BlurCaptureState) {
        node.radius = radius
        // Radius is assigned every time, downscale only when it differs, and refresh runs on each
        // update.
        if (node.downscale != downscale) node.downscale = downscale

        node.refresh()
        Log.d("LegacyBackgroundBlur", "onUpdate: ${node}")
    }


    override fun toString() = "RsBlurElement(radius=$radius, downscale=$downscale)"
}
