/*
 * When invoked with a composer, this function object calls LinkifiedText with every value captured
 * at construction, in constructor order. It adds the composer and two flag words built from
 * changedFlags and changedFlagsHigh.
 */
package ui.text

import Z0.K_2
import Z0.f_2
import e1.h_2
import e1.j_2
import f0.d_2
import f0.m
import html.LinkifiedText
import k1.i_2
import r0.q_2

/**
 * Recomposition lambda that calls [LinkifiedText] again with the captured arguments.
 */
class AnnotatedTextComposable(
    private val modifier: q_2,
    private val annotatedString: f_2,
    private val color: Long,
    private val letterSpacing: Long,
    private val fontFamily: h_2,
    private val fontStyle: j_2,
    private val fontSynthesis: e1.q_2,
    private val fontWeight: Long,
    private val textDecoration: k1.j_2,
    private val softWrap: i_2,
    private val hyphens: Long,
    private val textDirection: Int,
    private val wrapLines: Boolean,
    private val overflow2: Int,
    private val onTextLayout2: Map<*, *>,
    private val onTextLayout: (Any?) -> Unit,
    private val overflow3: K_2,
    private val maxLines: (Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlagsHigh: Int
) : (m, Int) -> Unit {
    override fun invoke(composer: m, changed: Int) {
        // Arguments are positional, so reordering or retyping a constructor field changes what
        // LinkifiedText receives. The flags sent on come from the captured values: or 1 forces the
        // lowest bit of changedFlags on, for example 6 becomes 7, while changedFlagsHigh is passed
        // unchanged.
        LinkifiedText(
            modifier, annotatedString, color, letterSpacing,
            fontFamily, fontStyle, fontSynthesis, fontWeight, textDecoration, softWrap,
            hyphens, textDirection, wrapLines, overflow2, onTextLayout2, onTextLayout, overflow3, maxLines,
            composer, d_2.b0(changedFlags or 1), d_2.b0(changedFlagsHigh)
        )
    }
}
