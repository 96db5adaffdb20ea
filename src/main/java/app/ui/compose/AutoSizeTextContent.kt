package app.ui.compose

import app.ui.theme.AppColors
import app.ui.theme.AppDimensions
import app.ui.theme.AppThemeLocals
import app.ui.theme.AppTypography
import kotlin.math.ceil

public class AutoSizeTextContent(
    public val value: f1.z_2,
    public val textSize: Long,
    public val verticalAlignment: r0.h_2,
    public val text: String,
    public val minTextSize: Long,
    public val contentModifier: r0.q_2,
    public val onSubmit: () -> Unit,
    public val onValueChange: (f1.z_2) -> Unit,
    public val maxLines: Int,
    public val minLines: Int,
    public val brush: w0.p_2,
) : Function3<H.z_2, f0.m, Int, Unit> {

    override fun invoke(
        p1: H.z_2,
        p2: f0.m,
        p3: Int
    ): Unit {
        var changed = p3
        // when the caller sent no change bits for p1 they are computed here: 0x4 means changed,
        // 0x2 unchanged
        if ((p3 and 0x6) == 0) {
            changed = p3 or if ((p2 as f0.r).f(p1)) 0x4 else 0x2
        }

        // the body is skipped only when p1 is known unchanged and the composer allows skipping
        if ((changed and 0x13) == 18 && (p2 as f0.r).y()) {
            (p2 as f0.r).L()
        } else {
            val composer = p2 as f0.r
            val empty = f0.l.a
            val policy = f0.S_2.f

            // height the font size was last fitted to
            composer.R(-211819423)
            // keyed on value, so each new text value resets the stored height to 0; with 0 the
            // range check below fails for any positive height and a refit runs
            val heightChanged = composer.f(value)
            var heightState = composer.H()
            if (heightChanged || heightState == empty) {
                heightState = f0.d_2.Q(0.0f, policy)
                composer.b0(heightState)
            }
            val lastTextHeight = heightState as f0.a0_2<Float>
            composer.p(false)

            composer.R(-211817270)
            val fontChanged = composer.f(value)
            var fontState = composer.H()
            if (fontChanged || fontState == empty) {
                // also reset by a new value, so fitting restarts from the full textSize
                fontState = f0.d_2.Q(o1.m(textSize), policy)
                composer.b0(fontState)
            }
            val adjustedFontSize = fontState as f0.a0_2<o1.m>
            composer.p(false)

            val localDensity = R0.m0_2.f
            val density = composer.k(localDensity) as o1.b_2
            val scope = p1 as H.A_2
            // 85% of the available width in pixels, rounded up, e.g. 200 px gives 170
            val maxWidthPx = ceil(density.i0(scope.d()) * 0.85).toInt()

            val measurer = ParagraphMeasurer(value, maxWidthPx, text, adjustedFontSize)
            val scale = 1f
            // tolerance of 11% either way: after fitting to 100 px, a refit only runs once the
            // height drops below 89 or rises above 111
            val shrinkFactor = scale - 0.11f
            var paragraph = measurer.invoke(composer, 0)

            composer.R(-211789728)
            val height1 = (lastTextHeight.value as Number).toFloat() * shrinkFactor
            val height2 = (lastTextHeight.value as Number).toFloat() * (scale + 0.11f)
            val maxHeight = scope.c()

            // refit only when the available height left the tolerated range
            if (!(height1 <= maxHeight) || !(maxHeight <= height2)) {
                // every refit starts again from full size, so the font can grow back when more
                // height is available
                adjustedFontSize.value = o1.m(textSize)
                paragraph = measurer.invoke(composer, 0)
                val et = composer.k(localDensity) as o1.b_2
                composer.R(-211782422)
                if (et.S((paragraph as Z0.a_2).b()) > scope.c()) {
                    // shrink the font until the text fits or the minimum size is reached
                    while (java.lang.Float.compare(
                            et.S((paragraph as Z0.a_2).b()),
                            scope.c()
                        ) > 0
                    ) {
                        val current = adjustedFontSize.value.a
                        val minSize = minTextSize
                        s6.e_2.p(current, minSize)
                        if (java.lang.Float.compare(o1.m.c(current), o1.m.c(minSize)) < 0) {
                            break
                        }

                        val dd = adjustedFontSize.value.a
                        s6.e_2.o(dd)
                        // keeps the unit bits of the packed size and scales only the value by
                        // 0.89, e.g. 20 becomes 17.8 then 15.84
                        val shrunk = s6.e_2.h0(dd and 0xFF00000000L, o1.m.c(dd) * shrinkFactor)
                        adjustedFontSize.value = o1.m(shrunk)

                        paragraph = measurer.invoke(composer, 0)
                    }
                }
                composer.p(false)

                // only updated after a refit, so passes within the tolerance keep the earlier
                // fitted size
                lastTextHeight.value = scope.c()
            }
            composer.p(false)

            val scrollState = ScrollMeasureStates.rememberScrollMeasureState(composer)
            val sizeKey = scrollState.sizeKey()

            composer.R(-211767236)
            // the effect block is rebuilt when the scroll state or value changes, since it
            // captures both
            val effectChanged = composer.f(scrollState) or composer.f(value)
            var effect = composer.H()
            if (effectChanged || effect == empty) {
                effect = BoxSizeCoroutine(scrollState, value)
                composer.b0(effect)
            }
            val effectBlock = effect as suspend (Lc.E_2) -> Unit
            composer.p(false)
            f0.d_2.f(composer, sizeKey, effectBlock)

            // row holding the text field and the scrollbar column
            val modifier = r0.n_2.a
            val rowPolicy = H.y0_2.b(H.n_2.a, verticalAlignment, composer, 0)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowModifier = r0.a_2.d(composer, modifier)
            val nodeFactory = Q0.j_2.b
            composer.V()
            // on first composition a new node is created; on recomposition the existing one is
            // reused and only changed properties are set
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.e0()
            }
            val setMeasurePolicy = Q0.j_2.f
            f0.d_2.X(composer, rowPolicy, setMeasurePolicy)
            val setLocals = Q0.j_2.e
            f0.d_2.X(composer, rowLocals, setLocals)
            val setKeyHash = Q0.j_2.g
            if (composer.O || composer.H() != rowKey) {
                s9.a_2.p(rowKey, composer, rowKey, setKeyHash)
            }
            val setModifier = Q0.j_2.d
            f0.d_2.X(composer, rowModifier, setModifier)

            val fieldModifier = ScrollMeasureStates.scrollMeasure(
                H.C0_2.a.a(contentModifier, 1.0f, true),
                scrollState
            )

            composer.R(116096555)
            val submitChanged = composer.f(onSubmit)
            var keyHandler = composer.H()
            if (submitChanged || keyHandler == empty) {
                // rebuilt only when onSubmit changes; kind 0 runs it on Enter
                keyHandler = KeyEventHandler(onSubmit, 0)
                composer.b0(keyHandler)
            }
            val onKeyEvent = keyHandler as (I0.b_2) -> Boolean
            composer.p(false)
            val keyModifier = androidx.compose.ui.input.key.a_2.a(fieldModifier, onKeyEvent)

            val baseStyle = (composer.k(AppThemeLocals.LocalTypography) as AppTypography).textFieldStyle
            val fontPacked = adjustedFontSize.value.a
            val lineBase = adjustedFontSize.value.a
            s6.e_2.o(lineBase)
            // line height is 1.4 times the fitted font size
            val style32 = Z0.K_2.a(
                baseStyle, 0L, fontPacked, null, null, 0L, null, 0,
                s6.e_2.h0(lineBase and 0xFF00000000L, (o1.m.c(lineBase) * 1.4).toFloat()),
                null, null, 16646141
            )

            val keyboardOptions = P.g0_2(3, null, 1, 4, 114)
            composer.R(116124170)
            val actionChanged = composer.f(onSubmit)
            var actionHandler = composer.H()
            if (actionChanged || actionHandler == empty) {
                // kind 0 runs onSubmit and returns Unit, ignoring the action argument
                actionHandler = ActionCallbackAdapter(onSubmit, 0)
                composer.b0(actionHandler)
            }
            val onDone = actionHandler as (P.e0_2) -> Unit
            composer.p(false)
            val keyboardActions = P.f0_2(null, null, null, onDone, 31)

            val localColors = AppThemeLocals.LocalColors
            val contentColor = (composer.k(localColors) as AppColors).contentColor
            Y3.q_2.g(
                keyModifier,
                value,
                text,
                onValueChange,
                null,
                style32,
                contentColor,
                0L,
                3,
                null,
                false,
                false,
                false,
                maxLines,
                minLines,
                null,
                null,
                keyboardOptions,
                keyboardActions,
                brush,
                composer,
                100663296,
                0,
                106128
            )

            val columnPolicy = H.B_2.a(H.n_2.c, r0.b_2.G, composer, 48)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = r0.a_2.d(composer, modifier)
            composer.V()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, columnPolicy, setMeasurePolicy)
            f0.d_2.X(composer, columnLocals, setLocals)
            if (composer.O || composer.H() != columnKey) {
                s9.a_2.p(columnKey, composer, columnKey, setKeyHash)
            }
            f0.d_2.X(composer, columnModifier, setModifier)

            val boxModifier = androidx.compose.foundation.layout.c_2.o(
                H.F_2.a.c(modifier, true),
                (composer.k(AppThemeLocals.LocalDimensions) as AppDimensions).scrollbarWidth
            )
            val boxPolicy = H.t_2.e(r0.b_2.e, false)
            val boxKey = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = r0.a_2.d(composer, boxModifier)
            composer.V()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, boxPolicy, setMeasurePolicy)
            f0.d_2.X(composer, boxLocals, setLocals)
            if (composer.O || composer.H() != boxKey) {
                s9.a_2.p(boxKey, composer, boxKey, setKeyHash)
            }
            f0.d_2.X(composer, boxMaterialized, setModifier)

            val layout = (paragraph as Z0.a_2).d
            val lineCount = layout.g
            composer.R(1601922890)
            // recomputed only when the line count changes, so a text change that keeps the same
            // count reuses the earlier answer
            val linesChanged = composer.d(lineCount)
            var scrollbarState = composer.H()
            if (linesChanged || scrollbarState == empty) {
                // the scrollbar is shown for non-empty text of more than two lines
                scrollbarState = f0.d_2.Q(value.a.a.length > 0 && layout.g > 2, policy)
                composer.b0(scrollbarState)
            }
            val showScrollbar = scrollbarState as f0.a0_2<Boolean>
            composer.p(false)

            composer.R(1601928476)
            if (showScrollbar.value) {
                RangeSliderKt.scrollbar(
                    scrollState,
                    com.google.firestore.v1.K_2.t(modifier, O.h_2.a(100))
                        .h(androidx.compose.foundation.layout.c_2.c),
                    0.0f,
                    0.0f,
                    (composer.k(localColors) as AppColors).scrollbarColor(composer),
                    composer,
                    0
                )
            }
            // ends the scrollbar group, then the three true calls close the box, column and row in
            // reverse order of opening
            composer.p(
                false
            )
            composer.p(
                true
            )
            composer.p(
                true
            )
            composer.p(
                true
            )

        }
    }
}
