/*
 * Builds the type settings page from three groups and a reset row. App font and text size are
 * written through set into the appearance settings, while heading font, heading and body sizes,
 * weight and tracking go through upd on the look. Every callback is wrapped in remember so the
 * same lambda instance survives recomposition. Size sliders snap to 0.05 steps with (20 *
 * f).roundToInt() / 20f, so 1.13 becomes 1.15.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.set
import kotlin.math.roundToInt

// Type page: app and heading fonts, text sizes, weight and letter spacing.
internal class TypePageContent(private val settings: AppearanceSettings, private val look: U3Look) {
    @Composable
    fun ColumnScope.Content() {
        Group("App font") {
            // FontChips receives the enum's name, and the callback turns the chosen string back
            // with UiFont.valueOf. So s must be non-null and match a UiFont constant, otherwise !!
            // or valueOf throws.
            FontChips(settings.font.name, false, remember {
                { s -> set { it.copy(appearance = it.appearance.copy(font = UiFont.valueOf(s!!))) } }
            })
        }
        Group("Heading font") {
            Note("Titles and headings can use a different font from the rest of the app.")
            val currentHeadFont = look.headFont
            // Unlike the app font, the heading font is nullable, and null is the value the reset
            // button restores.
            FontChips(currentHeadFont, true, remember { { s -> upd { it.copy(headFont = s) } } })
        }
        Group("Size and weight") {
            // Text size lives in the appearance settings rather than the look, so its change
            // lambda rewrites it.appearance through set.
            SliderSetting(
                null, "Text size", settings.textScale, 0.85f..1.4f, 0,
                remember { { f: Float -> "${(f * 100).roundToInt()}%" } },
                null,
                remember {
                    { f: Float ->
                        set { it.copy(appearance = it.appearance.copy(textScale = (20 * f).roundToInt() / 20f)) }
                    }
                }
            )
            val headScale = look.headScale
            SliderSetting(
                null, "Heading size", headScale, 0.8f..1.4f, 0,
                remember { { f: Float -> "${(f * 100).roundToInt()}%" } },
                null,
                remember { { f: Float -> upd { it.copy(headScale = (20 * f).roundToInt() / 20f) } } }
            )
            val bodyScale = look.bodyScale
            SliderSetting(
                null, "Body text size", bodyScale, 0.85f..1.3f, 0,
                remember { { f: Float -> "${(f * 100).roundToInt()}%" } },
                null,
                remember { { f: Float -> upd { it.copy(bodyScale = (20 * f).roundToInt() / 20f) } } }
            )
            // Weight is stored as an Int offset but edited on a float slider. The labels split at
            // the midpoints between hundreds, so 140 reads "Medium" and is saved as 100.
            val weightValue = look.weight.toFloat()
            SliderSetting(
                null, "Font weight", weightValue, -100.0f..300.0f, 3,
                remember {
                    { f: Float ->
                        if (f < -50f) "Lighter"
                        else if (f < 50f) "Standard"
                        else if (f < 150f) "Medium"
                        else if (f < 250f) "Bold"
                        else "Heavy"
                    }
                },
                null,
                // Snaps to multiples of 100
                remember { { f: Float -> upd { it.copy(weight = (f / 100).roundToInt() * 100) } } }
            )
            val tracking = look.tracking.toFloat()
            // The label and the saved value both round to a whole number, so 2.6 shows "+3%" and
            // stores 3. Negatives carry their own minus sign, and anything rounding to 0, such as
            // -0.4, shows "Standard".
            SliderSetting(
                null, "Letter spacing", tracking, -4.0f..12.0f, 15,
                remember {
                    { f: Float ->
                        if (f.roundToInt() == 0) "Standard" else (if (f > 0f) "+" else "") + f.roundToInt() + "%"
                    }
                },
                null,
                remember { { f: Float -> upd { it.copy(tracking = f.roundToInt()) } } }
            )
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
            // Resets all heading and body type tweaks to their defaults
            TextButton(onClick = remember {
                {
                    // Only look fields are reset, so the app font and text size in the appearance
                    // settings stay as they are.
                    upd {
                        it.copy(headScale = 1f, bodyScale = 1f, weight = 0, tracking = 0, headFont = null)
                    }
                }
            }) {
                Text("Reset")
            }
        }
    }
}
