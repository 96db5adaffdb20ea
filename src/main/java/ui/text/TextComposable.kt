/*
 * Re-issues an HtmlResourceText call with the values captured when the object was built. The
 * composer and two flag words derived from the stored flags come after the captured arguments, and
 * defaultFlags comes last, unchanged.
 */
package ui.text

import Z0.B_2
import Z0.K_2
import e1.h_2
import e1.j_2
import f0.d_2
import f0.m
import html.HtmlResourceText
import k1.i_2
import r0.q_2

/**
 * Recomposition lambda that calls [HtmlResourceText] again with the captured arguments.
 */
class TextComposable(
    private val style: q_2,
    private val maxLines: Int,
    private val inputText: B_2,
    private val spanStyles: Map<*, *>,
    private val fontSize: Long,
    private val letterSpacing: Long,
    private val fontFamily: h_2,
    private val fontStyle: j_2,
    private val fontSynthesis: e1.q_2,
    private val lineHeight: Long,
    private val textDecoration: k1.j_2,
    private val lineHeightStyle: i_2,
    private val textAlign: Long,
    private val textDirection: Int,
    private val overflow: Boolean,
    private val lineBreak: Int,
    private val hyphens: Map<*, *>,
    private val containerModifier: (Any?) -> Unit,
    private val fillModifier: K_2,
    private val children: (Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlagsHigh: Int,
    private val defaultFlags: Int
) : (m, Int) -> Unit {
    override fun invoke(composer: m, changed: Int) {
        // Positional forwarding means the constructor order must match HtmlResourceText's
        // parameter order exactly. changedFlags gets bit 0 forced on, for example 2 becomes 3.
        // changedFlagsHigh and defaultFlags go through as stored.
        HtmlResourceText(
            style, maxLines, inputText, spanStyles, fontSize, letterSpacing, fontFamily, fontStyle, fontSynthesis,
            lineHeight, textDecoration, lineHeightStyle, textAlign, textDirection, overflow, lineBreak, hyphens,
            containerModifier, fillModifier, children, composer, d_2.b0(changedFlags or 1),
            d_2.b0(changedFlagsHigh), defaultFlags
        )
    }
}
