package showcase

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

public data class ShowcaseMsg(
    public val text: AnnotatedString,
    public val textStyle: TextStyle,
    public val msgBackground: Color?,
    public val roundedCorner: Dp,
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
     * Wraps plain text in an AnnotatedString and keeps default gravity and animations; arrow is passed by name
     * because the defaulted gravity comes before it.
     */
    public constructor(
        text: String,
        textStyle: TextStyle,
        msgBackground: Color?,
        roundedCorner: Dp,
        arrow: ShowcaseArrow?,
    ): this(AnnotatedString(text), textStyle, msgBackground, roundedCorner, arrow = arrow)
}
