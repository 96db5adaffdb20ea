package showcase

import Z0.K_2
import Z0.f_2
import o1.e_2
import y0.v_2

public data class ShowcaseMsg(
    public val text: f_2,
    public val textStyle: K_2,
    public val msgBackground: v_2?,
    public val roundedCorner: e_2,
    /**
     * The alignment of the message; [HearingType.Auto] by default.
     */
    public val gravity: HearingType = HearingType.Auto,
    public val arrow: ShowcaseArrow?,
    /**
     * The animator to show the bubble.
     */
    public val enterAnim: ShowcaseAnim = ShowcaseAnim(),
    /**
     * The animator to dismiss the bubble.
     */
    public val exitAnim: ShowcaseAnim = ShowcaseAnim(),
) {
    /**
     * Wraps plain text in f_2 and keeps default gravity and animations; arrow is passed by name
     * because the defaulted gravity comes before it.
     */
    public constructor(
        text: String,
        textStyle: K_2,
        msgBackground: v_2?,
        roundedCorner: e_2,
        arrow: ShowcaseArrow?,
    ): this(f_2(text), textStyle, msgBackground, roundedCorner, arrow = arrow)
}
