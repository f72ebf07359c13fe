/*
 * Lets the user export the current theme as a text code or start an import. Export turns th into a
 * code with ThemeEngine.export. It puts the code on the clipboard and then shares it with a "My
 * Ripple theme: " prefix. Import only sets the shared importing flag to true. Whatever observes
 * that state does the rest.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.IosShare
import androidx.compose.material.icons.rounded.FileDownload
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dranevia.social.data.SettingsData
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AppearanceSection10(
    private val th: ThemeConfig,
    private val ctx: Context,
    private val importing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(`$this$Group`: ColumnScope) {
        Note("Export your look as a code and import someone else's.")
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The Export lambda is keyed on th and ctx, so a new config or context gives a fresh
            // lambda. Without those keys, Export would keep exporting the first config it saw.
            PillButton("Export", remember(th, ctx) {
                {
                    val code = ThemeEngine.export(th)
                    ctx.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("Ripple theme", code))
                    SettingsData.shareText(ctx, "My Ripple theme: $code", "Share theme")
                }
            },
                icon = Icons.Rounded.IosShare, compact = true)
            // Import writes the flag instead of opening anything itself.
            PillButton("Import", remember {
                { importing.value = true }
            }, icon = Icons.Rounded.FileDownload, compact = true)
        }
    }
}
