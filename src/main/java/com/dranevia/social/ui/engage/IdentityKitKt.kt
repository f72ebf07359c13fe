/*
 * Shows a settings row for picking a colour, with a dialog that offers a fixed palette, a hex text
 * field and an optional clear choice. ColorRow keeps an open flag. Tapping the row sets it, and
 * every path that reports a choice through onChange, or dismisses the dialog, clears it again. Dot
 * draws both the row's preview and the palette swatches.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.overlays.AlertDialog
import com.dranevia.social.ui.settings.SRow

/**
 * ARGB literals are Long in Kotlin, so toInt() keeps the low 32 bits and gives the Int form that
 * Color(Int) and the color comparison expect.
 */
internal val PALETTE = listOf(
    0xFFFF3D7F,
    0xFFFF5252,
    0xFFFF6D00,
    0xFFFFB300,
    0xFFFFEA00,
    0xFFC6FF00,
    0xFF00E676,
    0xFF1DE9B6,
    0xFF00E5FF,
    0xFF3FD8FF,
    0xFF1E7BFF,
    0xFF1E6BFF,
    0xFF3D5AFE,
    0xFF7C4DFF,
    0xFFB14DFF,
    0xFFE040FB,
    0xFFFFFFFF,
    0xFFB0BEC5,
    0xFF607D8B,
    0xFF071D4F,
    0xFF212121,
    0xFF8D6E63,
    0xFFFF8A80,
    0xFF80D8FF,
).map { it.toInt() }

/**
 * The row's value text prefers the explicit value, then hex of the colour, then noneLabel. A null
 * colour means no colour is set.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorRow(
    label: String?,
    title: String,
    color: Int?,
    value: String? = null,
    allowTheme: Boolean = true,
    noneLabel: String = "None",
    onChange: (Int?) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    SRow(
        label = label,
        title = title,
        value = value ?: color?.let { hex(it.toLong()) } ?: noneLabel,
        onClick = { open = true },
        trailing = { Dot(color, 32.dp, false) },
    )
    if (open) {
        // Because this remember sits inside the if, its state is dropped when the dialog closes.
        // Each opening therefore starts again from the current colour, or from "#" when none is
        // set.
        var text by remember { mutableStateOf(color?.let { hex(it.toLong()) } ?: "#") }
        val close = { open = false }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A swatch is drawn as selected only when its Int equals the current
                        // colour exactly. Picking it reports the choice and closes the dialog at
                        // once, without waiting for OK.
                        PALETTE.forEach { swatch ->
                            Dot(swatch, 36.dp, color == swatch, {
                                onChange(swatch)
                                close()
                            })
                        }
                    }
                    // The onValueChange handler keeps only the first seven characters, enough for
                    // "#" plus six digits.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it.take(7) },
                        label = { Text("Hex") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            confirmButton = {
                TextButton({
                    // The button is enabled only while parseHex(text) is non-null, and the !!
                    // relies on that condition.
                    onChange(parseHex(text)!!.toInt())
                    close()
                }, enabled = parseHex(text) != null) { Text("OK") }
            },
            dismissButton = {
                if (allowTheme) {
                    // Shown only when allowTheme is true. It reports null, which clears the
                    // colour.
                    TextButton({
                        onChange(null)
                        close()
                    }) { Text(noneLabel) }
                }
            },
        )
    }
}

/**
 * Draws a circle filled with the colour, or with the surface colour when it is null. A selected
 * dot gets a 3dp primary border, and any other dot a 1dp outline. It is clickable only when
 * onClick is given.
 */
@Composable
private fun Dot(color: Int?, size: Dp, selected: Boolean, onClick: (() -> Unit)? = null) {
    val colors = MaterialTheme.colorScheme
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(
            color?.let { Color(it) } ?: colors.surface
        ).border(
            if (selected) 3.dp else 1.dp, if (selected) colors.primary else colors.outline, CircleShape
        ).then(onClick?.let { Modifier.clickable (onClick = it)} ?: Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // A dash marks the no-colour state, because the surface fill alone would look empty.
        if (color == null) Text(
            "–",
            style = MaterialTheme.typography.labelLarge,
            color = colors.onSurface
        )
    }
}
