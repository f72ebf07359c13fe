/*
 * Renders the font and size part of a message style editor: a horizontally scrolling row of font
 * chips, then a size slider, then a reset button while a custom size is set. It keeps no state of
 * its own. Every tap or drag builds a new MsgStyle with copy and passes it to onChange, so the
 * caller must store it and pass it back as st before the change shows.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.ui.settings.SliderSetting

// Font chips, the message text size slider and a reset action for a custom size.
@Composable
internal fun ColumnScope.MessageFont(st: MsgStyle, onChange: (MsgStyle) -> Unit) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        MsgFonts.all.forEach { f ->
            val selected = (st.font ?: "") == f.id
            val colors = MaterialTheme.colorScheme
            Text(
                f.label,
                modifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .background(if (selected) colors.primary else colors.surfaceContainerHighest)
                    .clickable {
                        // A blank id stands for the default font.
                        val id = f.id
                        onChange(st.copy(font = if (id.isBlank()) null else id))
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (selected) colors.onPrimary else colors.onSurface,
                style = TextStyle(fontSize = 15.sp, fontFamily = MsgFonts.family(f.id)),
            )
        }
    }
    // With no custom size, the slider sits at 16 while its label reads Default.
    val size = st.size ?: 16f
    SliderSetting(
        null, "Message text size", size, 12f..26f,
        valueLabel = { if (st.size == null) "Default" else "${it.toInt()} sp" },
        onChange = { onChange(st.copy(size = it.toInt().toFloat())) },
    )
    // Only a custom size can be reset, and clearing it to null brings back the Default label.
    if (st.size != null) {
        TextButton(onClick = { onChange(st.copy(size = null)) }, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text("Reset")
        }
    }
}
