package app.ui.compose

import U.N2_2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import theme.AppColors
import app.sizes.AppSize
import theme.AppTypography
import theme.LocalAppSize
import theme.LocalColors
import theme.LocalTypography

class ContentRenderer(val text: String, val kind: Int) :
    kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any> {
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    // Kinds 0 and 1 draw the same plain text call.
    if (kind == 0) {
      val c = p2 as Composer
      val changed = (p3 as Number).toInt()
      // When changed and 0x11 equals 16 (for example 16 or 48) and y() is true, L() is called
      // instead of drawing the text.
      if (changed and 0x11 == 16 && (c as f0.r).y()) {
        (c as f0.r).L()
      } else {
        N2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0,
            0, 131070)
      }
      return kotlin.Unit as Any
    }
    if (kind == 1) {
      val c = p2 as Composer
      val changed = (p3 as Number).toInt()
      if (changed and 0x11 == 16 && (c as f0.r).y()) {
        (c as f0.r).L()
      } else {
        N2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0,
            0, 131070)
      }
      return kotlin.Unit as Any
    }
    // Every other kind draws the text with the content padding, label style and label colour read
    // from the composition locals.
    val c = p2 as Composer
    val changed = (p3 as Number).toInt()
    if (changed and 0x11 == 16 && (c as f0.r).y()) {
      (c as f0.r).L()
    } else {
      val composerImpl = c as f0.r
      val res = androidx.compose.foundation.layout.a_2.k(
          Modifier,
          (composerImpl.k(LocalAppSize) as AppSize).contentPadding,
      )
      val localTypography = (composerImpl.k(LocalTypography) as AppTypography).labelStyle
      val localColors = (composerImpl.k(LocalColors) as AppColors).labelColor
      N2_2.b(text, res, localColors, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          localTypography, c, 0, 0, 65528)
    }
    return kotlin.Unit as Any
  }
}
