package app.sizes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes as ShapeSet
import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Application-wide dimension tokens used for spacing, sizing, and corner radii.
 * Values are in density-independent pixels (dp), except the text input and
 * full message heights, which are in sp.
 *
 * @property None Zero.
 * @property HalfDp 0.5 dp.
 * @property XXXS 1 dp.
 * @property XXS 2 dp.
 * @property XS 4 dp.
 * @property SS 6 dp.
 * @property S 8 dp.
 * @property SM 10 dp.
 * @property M 12 dp.
 * @property L 16 dp.
 * @property LL 20 dp.
 * @property XL 24 dp.
 * @property XXL 32 dp.
 * @property XXXL 48 dp.
 * @property XXXXL 64 dp.
 * @property Divider 1 dp.
 * @property AvatarSize 32 dp.
 * @property BannerHeight 40 dp.
 * @property BannerHeightScheduleScribe 110 dp.
 * @property BannerHeightTimeout 86 dp.
 * @property HearingProfileIcon 52 dp.
 * @property Toolbar 64 dp.
 * @property ConversationTopSpacerHeight 100 dp.
 * @property ConversationBottomBarHeight 68 dp.
 * @property ConversationPlayButton 48 dp.
 * @property ConversationPauseWaveButton 82 dp.
 * @property ConversationSpeakerDot 10 dp.
 * @property ConversationHeaderHeight 72 dp.
 * @property ConversationMessageCta 48 dp.
 * @property ConversationSpeakersClose 20 dp.
 * @property ConversationMessageListMicPaddingBottom 160 dp.
 * @property SpeakerEditNumber 40 dp.
 * @property TextInputHeight 32 sp.
 * @property ConversationTextInputMaxHeight 64 sp.
 * @property ConversationTextInputMinHeight 24 sp.
 * @property ConversationFullMessageMaxHeight 104 sp.
 * @property ConversationFullMessageMinHeight 24 sp.
 * @property ShadowBubble 8 dp.
 * @property ModalHolderHeight 4 dp.
 * @property ModalHolderWidth 56 dp.
 * @property ErrorMessageHeight 16 dp.
 * @property RoundedButtonHeight 40 dp.
 * @property BackgroundTextPaddingSide 32 dp.
 * @property HeadingPaddingTop 20 dp.
 * @property BodyPaddingTop 8 dp.
 * @property RoundedCornerWidth 20 dp.
 * @property AuthenticationIconSize 48 dp.
 * @property PageCorner 56 dp.
 * @property ConversationHeaderButton 48 dp.
 * @property ConversationSheetCorner 21 dp radius.
 * @property ConversationSheetCornerBanner 20 dp radius.
 * @property BubbleHeight 52 dp.
 * @property BubbleWidth 180 dp.
 * @property FAB 42 dp.
 * @property IconSize 24 dp.
 * @property ImageSize 120 dp.
 * @property PanelHeight 68 dp, the conversation's input panel.
 * @property ScrollbarWidth 4 dp.
 * @property IndicatorStroke 2 dp, a progress indicator's stroke.
 * @property Shapes Rounded-corner [ShapeSet].
 * @property ConversationSheetShape [CornerShape] with rounded top corners for the
 *   conversation sheet.
 * @property BottomSheetShape [CornerShape] with rounded top corners for bottom
 *   sheets.
 */
public data class AppSize(
    val None: Dp = 0.dp,
    val HalfDp: Dp = 0.5.dp,
    val XXXS: Dp = 1.dp,
    val XXS: Dp = 2.dp,
    val XS: Dp = 4.dp,
    val SS: Dp = 6.dp,
    val S: Dp = 8.dp,
    val SM: Dp = 10.dp,
    val M: Dp = 12.dp,
    val L: Dp = 16.dp,
    val LL: Dp = 20.dp,
    val XL: Dp = 24.dp,
    val XXL: Dp = 32.dp,
    val XXXL: Dp = 48.dp,
    val XXXXL: Dp = 64.dp,
    val Divider: Dp = 1.dp,
    val AvatarSize: Dp = 32.dp,
    val BannerHeight: Dp = 40.dp,
    val BannerHeightScheduleScribe: Dp = 110.dp,
    val BannerHeightTimeout: Dp = 86.dp,
    val HearingProfileIcon: Dp = 52.dp,
    val Toolbar: Dp = 64.dp,
    val ConversationTopSpacerHeight: Dp = 100.dp,
    val ConversationBottomBarHeight: Dp = 68.dp,
    val ConversationPlayButton: Dp = 48.dp,
    val ConversationPauseWaveButton: Dp = 82.dp,
    val ConversationSpeakerDot: Dp = 10.dp,
    val ConversationHeaderHeight: Dp = 72.dp,
    val ConversationMessageCta: Dp = 48.dp,
    val ConversationSpeakersClose: Dp = 20.dp,
    val ConversationMessageListMicPaddingBottom: Dp = 160.dp,
    val SpeakerEditNumber: Dp = 40.dp,
    val TextInputHeight: TextUnit = 32.sp,
    val ConversationTextInputMaxHeight: TextUnit = 64.sp,
    val ConversationTextInputMinHeight: TextUnit = 24.sp,
    val ConversationFullMessageMaxHeight: TextUnit = 104.sp,
    val ConversationFullMessageMinHeight: TextUnit = 24.sp,
    val ShadowBubble: Dp = 8.dp,
    val ModalHolderHeight: Dp = 4.dp,
    val ModalHolderWidth: Dp = 56.dp,
    val ErrorMessageHeight: Dp = 16.dp,
    val RoundedButtonHeight: Dp = 40.dp,
    val BackgroundTextPaddingSide: Dp = 32.dp,
    val HeadingPaddingTop: Dp = 20.dp,
    val BodyPaddingTop: Dp = 8.dp,
    val RoundedCornerWidth: Dp = 20.dp,
    val AuthenticationIconSize: Dp = 48.dp,
    val PageCorner: Dp = 56.dp,
    val ConversationHeaderButton: Dp = 48.dp,
    val ConversationSheetCorner: Dp = 21.dp,
    val ConversationSheetCornerBanner: Dp = 20.dp,
    val BubbleHeight: Dp = 52.dp,
    val BubbleWidth: Dp = 180.dp,
    val FAB: Dp = 42.dp,
    val IconSize: Dp = 24.dp,
    val ImageSize: Dp = 120.dp,
    val PanelHeight: Dp = 68.dp,
    val ScrollbarWidth: Dp = 4.dp,
    val IndicatorStroke: Dp = 2.dp,
    val Shapes: ShapeSet = ShapeSet(
        RoundedCornerShape(4.dp),
        RoundedCornerShape(4.dp),
        RoundedCornerShape(0.dp),
    ),
    val ConversationSheetShape: CornerShape = RoundedCornerShape(
        topStart = 21.dp,
        topEnd = 21.dp,
    ),
    val BottomSheetShape: CornerShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    ),
)
