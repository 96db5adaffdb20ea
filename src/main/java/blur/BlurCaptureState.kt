package blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.launch

/**
 * The legacy background blur's node (RsBlurElement creates it): blurCaptureCoroutine captures the
 * window under it into [bitmap] at [downscale] each frame and blurs it with RenderScript; the node
 * draws the blurred bitmap behind its content.
 */
internal class BlurCaptureState(var radius: Float, var downscale: Float) :
    Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    var capturing = false
    lateinit var bitmap: Bitmap
    lateinit var inAllocation: Allocation
    lateinit var outAllocation: Allocation
    lateinit var rsBlurScript: ScriptIntrinsicBlur
    private lateinit var rs: RenderScript
    private lateinit var view: View
    private var allocatedFor: RenderScript? = null

    override fun onAttach() {
        view = currentValueOf(LocalView)
        rs = RenderScript.create(view.context)
        rsBlurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        refresh()
        coroutineScope.launch { blurCaptureCoroutine(this@BlurCaptureState) }
    }

    override fun onDetach() {
        rs.destroy()
    }

    /** Sizes the bitmap and the allocations to the window at the current [downscale]. */
    fun refresh() {
        if (!::rs.isInitialized) return
        val width = (view.rootView.width * downscale).toInt().coerceAtLeast(1)
        val height = (view.rootView.height * downscale).toInt().coerceAtLeast(1)
        if (::bitmap.isInitialized && bitmap.width == width && bitmap.height == height && allocatedFor === rs) return
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        inAllocation = Allocation.createFromBitmap(rs, bitmap)
        outAllocation = Allocation.createTyped(rs, inAllocation.type)
        allocatedFor = rs
    }

    /** Draws the window, this node left out while [capturing], into [bitmap]. */
    fun capture() {
        refresh()
        val canvas = Canvas(bitmap)
        canvas.scale(downscale, downscale)
        view.rootView.draw(canvas)
    }

    override fun ContentDrawScope.draw() {
        if (!capturing && ::bitmap.isInitialized) {
            scale(1 / downscale, Offset.Zero) { drawImage(bitmap.asImageBitmap()) }
        }
        drawContent()
    }
}
