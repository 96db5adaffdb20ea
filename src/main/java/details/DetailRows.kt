package details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sizes.AppDimens

/** Label and value rows of a details list. */
object DetailRows {
    /** One row: the label, then the value as text. */
    @Composable
    fun row(label: String, value: Any?) {
        val colors = AppDimens.LocalColors.current
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Text("$label: ", color = colors.secondary)
            Text(value.toString(), color = colors.text)
        }
    }
}
