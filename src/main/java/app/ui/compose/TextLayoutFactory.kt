package app.ui.compose

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Ref

class TextLayoutFactory(
  val text: String,
  val textSize: Ref.LongRef,
  val width: Float,
) : kotlin.jvm.functions.Function2<Composer, Int, Any> {
  public override fun invoke(composer: Composer, changed: Int): Any {
    val composerImpl = composer as f0.r
    // R here is matched by p(false) before returning, so the two calls must stay paired.
    composerImpl.R(958563815)
    val size = textSize.element
    s6.e_2.o(size)
    // line height is 1.4 times the text size, in the same unit
    val lineHeight = s6.e_2.h0(0xff00000000L and size, (o1.m.c(size) * 1.4).toFloat())
    // For example, a text size of 10 gives a line height of 14.
    val style = Z0.K_2(0L, size, null, null, 0L, 0, lineHeight, 16646141)
    val density = composerImpl.k(R0.m0_2.f) as o1.b_2
    val fontFamilyResolver = composerImpl.k(R0.m0_2.i) as e1.d_2
    val intrinsics = app.common.J_2.m(text, style, density, fontFamilyResolver)
    // The width is rounded up, so 100.2 becomes 101 before it is used as a constraint.
    val constraints = b5.i_2.d(Math.ceil(width.toDouble()).toFloat().toInt(), 0, 13)
    val paragraph = Z0.a_2(intrinsics, Int.MAX_VALUE, false, constraints)
    composerImpl.p(false)
    return paragraph
  }
}
