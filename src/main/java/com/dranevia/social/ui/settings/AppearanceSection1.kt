/*
 * Shows the theme controls of the appearance settings. The first is a choice of theme mode. The
 * second is a choice of colour source. When the mode is Scheduled, a third row shows the dark time
 * window. Each choice gives setTheme a transform that copies the incoming ThemeConfig with one
 * field replaced. The section only reads th and never changes it.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.ThemeMode

class AppearanceSection1(private val th: ThemeConfig) {
    @Composable
    operator fun invoke(`$this$Group`: ColumnScope) {
        // The label lambda and the select lambda are wrapped in remember, so the same instances
        // survive recomposition. Mode passes null where the source choice passes a note.
        Choice("appearance.theme.mode", "Mode", ThemeMode.entries, th.mode, remember { { m: ThemeMode -> modeLabel(m) } }, null, remember { { m: ThemeMode ->
            setTheme { withThemeMode(m, it) }
        } })
        val sources = ArrayList<ColorSource>()
        for (s in ColorSource.entries) {
            // Only System is ever dropped, and only when system colours are unavailable. Every
            // other source stays, in entries order.
            if (!(s == ColorSource.System && !ThemeEngine.systemColorsAvailable)) {
                sources.add(s)
            }
        }
        // The note is null when system colours are available. Otherwise it says why System is
        // missing from the list.
        Choice("appearance.theme.source", "Colour source", sources, th.source, remember { { src: ColorSource -> sourceLabel(src) } },
            if (ThemeEngine.systemColorsAvailable) null else "Material You needs Android 12 or newer", remember { { src: ColorSource ->
            setTheme { withColorSource(src, it) }
        } })
        // In scheduled mode, show the dark window and link to the Day & night editor.
        if (th.mode === ThemeMode.Scheduled) {
            // darkFrom and darkTo are split by 60 into hours and minutes. For example, 1290 gives
            // 21:30 and 420 gives 07:00.
            SRow(null, String.format("Dark from %02d:%02d until %02d:%02d", th.darkFrom / 60, th.darkFrom % 60, th.darkTo / 60, th.darkTo % 60), "Change the times and a night colour in Day & night", remember { { Nav.go("u3/daynight") } }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
        }
    }

    private fun modeLabel(m: ThemeMode): String = m.label

    private fun sourceLabel(s: ColorSource): String = s.label

    /**
     * copy keeps every other field as it is in the config that setTheme passes in. That config is
     * not necessarily th.
     */
    private fun withThemeMode(mode: ThemeMode, th: ThemeConfig): ThemeConfig = th.copy(mode = mode)

    private fun withColorSource(source: ColorSource, th: ThemeConfig): ThemeConfig = th.copy(source = source)
}
