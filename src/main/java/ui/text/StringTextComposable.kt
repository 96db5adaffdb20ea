/*
 * Replays a call to HtmlStringText with a fixed set of captured values. Each invocation forwards
 * the text, style and every other field in declaration order, then the composer and two flag words
 * derived from the stored flags.
 */
package ui.text

import Z0.B_2
import Z0.K_2
import e1.h_2
import e1.j_2
import f0.d_2
import f0.m
import html.HtmlStringText
import k1.i_2
import r0.q_2

/**
 * Recomposition lambda that calls [HtmlStringText] again with the captured arguments.
 */
class StringTextComposable(
    private val modifier: q_2,
    private val text: String,
    private val style: B_2,
    private val onTextLayout: Map<*, *>,
    private val overflow: Long,
    private val letterSpacing: Long,
    private val fontFamily: h_2,
    private val fontStyle: j_2,
    private val fontSynthesis: e1.q_2,
    private val fontWeight: Long,
    private val textAlign: k1.j_2,
    private val textDirection: i_2,
    private val lineHeight: Long,
    private val platformStyle: Int,
    private val lineHeightStyle: Boolean,
    private val lineBreak: Int,
    private val hyphens: Map<*, *>,
    private val onTextLayout2: (Any?) -> Unit,
    private val overflow2: K_2,
    private val maxLines: (Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlagsHigh: Int
) : (m, Int) -> Unit {
    override fun invoke(composer: m, changed: Int) {
        // Fields map to HtmlStringText parameters purely by position, so a field's name does not
        // decide where it lands. Only changedFlags is altered: its lowest bit is set, for example
        // 4 becomes 5. changedFlagsHigh is forwarded as stored.
        HtmlStringText(
            modifier, text, style, onTextLayout, overflow, letterSpacing, fontFamily, fontStyle, fontSynthesis,
            fontWeight, textAlign, textDirection, lineHeight, platformStyle, lineHeightStyle, lineBreak,
            hyphens, onTextLayout2, overflow2, maxLines, composer, d_2.b0(changedFlags or 1),
            d_2.b0(changedFlagsHigh)
        )
    }
}
