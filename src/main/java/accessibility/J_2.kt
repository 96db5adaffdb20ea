/*
 * Builds one Z0.K_2 style from styles a and b at fraction c and passes it, with d's current value
 * and the content lambda e, to S_2.b. Span values are derived first, then paragraph values, each
 * from the start and stop sides with c, and the two are joined into a single Z0.K_2. When f is
 * set, g's current value is applied to that result through Z0.K_2.a before the call. The whole
 * body is skipped, calling L() instead, when the low two bits of flags are 2 and y() returns true.
 */
package accessibility

import kotlin.jvm.internal.Lambda
import y.v0_2
import y0.Y
import y0.Z
import y0.c0_2

internal class J_2(
    @JvmField val a: Z0.K_2,
    @JvmField val b: Z0.K_2,
    @JvmField val c: Float,
    @JvmField val d: v0_2,
    @JvmField val e: Function2<f0.m, Int, Unit>,
    @JvmField val f: Boolean,
    @JvmField val g: v0_2
) : Lambda<Unit>(2), Function2<f0.m, Int, Unit> {
    override fun invoke(composer: f0.m, flags: Int) {
       if (!(flags.and(3) == 2 && (composer as f0.r).y())) {
           val start = a
           val stop = b
           val fraction = c
           val startSpan = start.a
           val startForeground = startSpan.a
           val stopSpan = stop.a
           val stopForeground = stopSpan.a
           // Foreground has three cases: neither side is a k1.b_2, both are, or only one is. Each
           // case starts from k1.l.a, which is kept whenever a case yields 16L or a null brush.
           val startIsBrush = startForeground is k1.b_2
           var foreground: k1.n_2 = k1.l.a
           if (!startIsBrush && stopForeground !is k1.b_2) {
               val color = y0.U_2.y(startForeground.b(), stopForeground.b(), fraction)
               if (color != 16L) {
                   foreground = k1.c_2(color)
               }
           } else if (startIsBrush && stopForeground is k1.b_2) {
               val startBrush = startForeground as k1.b_2
               // Both sides are k1.b_2, so their a values and b values are combined separately. A
               // c0_2 result becomes a k1.c_2 color with the combined b, a Y result becomes a new
               // k1.b_2, and anything else throws B2.Q_2.
               val brush = Z0.D_2.b(startBrush.a, stopForeground.a, fraction) as y0.q_2?
               val alpha = s6.e_2.Z(startBrush.b, stopForeground.b, fraction)
               if (brush != null) {
                   when (brush) {
                       is c0_2 -> {
                           val color = android.support.v4.media.session.b_2.J(brush.a, alpha)
                           if (color != 16L) {
                               foreground = k1.c_2(color)
                           }
                       }

                       is Y -> foreground = k1.b_2(brush, alpha)

                       else -> throw B2.Q_2(0)
                   }
               }
           } else {
               // Only one side is a k1.b_2, so the two foregrounds are passed whole to Z0.D_2.b.
               foreground = Z0.D_2.b(startForeground, stopForeground, fraction) as k1.n_2
           }
           val fontFamily = Z0.D_2.b(startSpan.f, stopSpan.f, fraction) as e1.q_2?
           val fontSize = Z0.D_2.c(startSpan.b, stopSpan.b, fraction)
           val startWeight = startSpan.c ?: e1.j_2.i
           val stopWeight = stopSpan.c ?: e1.j_2.i
           // A missing weight on either side falls back to e1.j_2.i before the two are combined,
           // and the result goes to t5.a_2.g0 with 1 and 1000.
           val fontWeight = e1.j_2(
               t5.a_2.g0(
                   s6.e_2.a0(startWeight.a, fraction, stopWeight.a),
                   1,
                   1000
               )
           )
           val fontStyle = Z0.D_2.b(startSpan.d, stopSpan.d, fraction) as e1.h_2?
           val fontSynthesis = Z0.D_2.b(startSpan.e, stopSpan.e, fraction) as e1.i_2?
           val featureSettings = Z0.D_2.b(startSpan.g, stopSpan.g, fraction) as String?
           val letterSpacing = Z0.D_2.c(startSpan.h, stopSpan.h, fraction)
           // A missing baseline shift counts as 0.0f. Likewise, a missing transform uses k1.o_2.c
           // and a missing shadow a default Z().
           val baselineShift = s6.e_2.Z(
               startSpan.i?.a ?: 0.0f,
               stopSpan.i?.a ?: 0.0f,
               fraction
           )
           val startTransform = startSpan.j ?: k1.o_2.c
           val stopTransform = stopSpan.j ?: k1.o_2.c
           val transform = k1.o_2(
               s6.e_2.Z(startTransform.a, stopTransform.a, fraction),
               s6.e_2.Z(startTransform.b, stopTransform.b, fraction)
           )
           val localeList = Z0.D_2.b(startSpan.k, stopSpan.k, fraction) as g1.b_2?
           val background = y0.U_2.y(startSpan.l_2, stopSpan.l_2, fraction)
           val decoration = Z0.D_2.b(startSpan.m_2, stopSpan.m_2, fraction) as k1.j_2?
           val startShadow = startSpan.n ?: Z()
           val stopShadow = stopSpan.n ?: Z()
           val shadow = Z(
               y0.U_2.y(startShadow.a, stopShadow.a, fraction),
               Hc.o_2.K(startShadow.b, stopShadow.b, fraction),
               s6.e_2.Z(startShadow.c, stopShadow.c, fraction)
           )
           val startPlatformSpan = startSpan.o
           // Null only when both sides are null. Otherwise the start value is kept, or Z0.v_2.a
           // when start is null, so the stop value only decides the null case.
           val platformSpan = if (startPlatformSpan == null && stopSpan.o == null) null else startPlatformSpan ?: Z0.v_2.a
           val drawStyle = Z0.D_2.b(startSpan.p, stopSpan.p, fraction) as A0.h_2?
           val shift = k1.a_2(baselineShift)
           val spanStyle = Z0.B_2(
               foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
               letterSpacing, shift, transform, localeList, background, decoration, shadow, platformSpan, drawStyle
           )
           val startParagraph = start.b
           val stopParagraph = stop.b
           // Plain paragraph values are wrapped in k1 types for Z0.D_2.b and read back through
           // their field; direction, line break and hyphens follow the same pattern.
           val textAlign = (Z0.D_2.b(
               k1.i_2(startParagraph.a),
               k1.i_2(stopParagraph.a),
               fraction
           ) as k1.i_2).a
           val textDirection = (Z0.D_2.b(
               k1.k_2(startParagraph.b),
               k1.k_2(stopParagraph.b),
               fraction
           ) as k1.k_2).a
           val lineHeight = Z0.D_2.c(startParagraph.c, stopParagraph.c, fraction)
           // A missing indent on either side falls back to k1.p_2.c.
           val startIndent = startParagraph.d ?: k1.p_2.c
           val stopIndent = stopParagraph.d ?: k1.p_2.c
           val indent = k1.p_2(
               Z0.D_2.c(startIndent.a, stopIndent.a, fraction),
               Z0.D_2.c(startIndent.b, stopIndent.b, fraction)
           )
           var platformParagraph = startParagraph.e
           val stopPlatformParagraph = stopParagraph.e
           // Null only when both sides are null. Otherwise a missing side uses Z0.u_2.b, and a new
           // Z0.u_2 is built from the combined flag only when the two a flags differ; when they
           // match, the start side is kept as is.
           if (platformParagraph == null && stopPlatformParagraph == null) {
               platformParagraph = null
           } else {
               val defaultPlatformParagraph = Z0.u_2.b
               if (platformParagraph == null) {
                   platformParagraph = defaultPlatformParagraph
               }
               val otherPlatformParagraph = stopPlatformParagraph ?: defaultPlatformParagraph
               val startFlag = platformParagraph.a
               val stopFlag = otherPlatformParagraph.a
               if (startFlag != stopFlag) {
                   Z0.D_2.b(Z0.j_2(), Z0.j_2(), fraction) as Z0.j_2
                   val flag = Z0.D_2.b(startFlag, stopFlag, fraction) as Boolean
                   platformParagraph = Z0.u_2(flag)
               }
           }
           val lineHeightStyle = Z0.D_2.b(startParagraph.f, stopParagraph.f, fraction) as k1.g_2?
           val lineBreak = (Z0.D_2.b(
               k1.e_2(startParagraph.g),
               k1.e_2(stopParagraph.g),
               fraction
           ) as k1.e_2).a_3
           val hyphens = (Z0.D_2.b(
               k1.d_2(startParagraph.h),
               k1.d_2(stopParagraph.h),
               fraction
           ) as k1.d_2).a
           val motion = Z0.D_2.b(startParagraph.i, stopParagraph.i, fraction) as k1.q_2?
           val paragraphStyle = Z0.s_2(
               textAlign, textDirection, lineHeight, indent, platformParagraph,
               lineHeightStyle, lineBreak, hyphens, motion
           )
           val lerpedStyle = Z0.K_2(spanStyle, paragraphStyle)
           val style = if (f)
               Z0.K_2.a(lerpedStyle, (g.n.getValue() as y0.v_2).a, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214)
           else
               lerpedStyle
           S_2.b(
               (d.n.getValue() as y0.v_2).a,
               style,
               e,
               composer,
               0
           )
       }else{
           (composer as f0.r).L()
       }
    }

}
