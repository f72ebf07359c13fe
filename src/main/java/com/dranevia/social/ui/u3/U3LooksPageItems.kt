/*
 * Lists each ready-made look as a tappable row that applies the look's settings change and
 * confirms with a toast. A note after the rows says what applying replaces.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow

/** Ready-made looks listed in the U3 looks page. */
internal class U3LooksPageItems(private val ctx: Context) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // look.apply is handed to SettingsStore.update as the transformation; unlike the hub's
        // actions, no undo snapshot is kept.
        for (look in READY_LOOKS) SRow(null, title = look.name, sub = look.sub, onClick = { SettingsStore.update(look.apply); toast(ctx, "\u201c${look.name}\u201d applied") }, trailing = { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null) })
        Note("A ready-made look replaces your Update 3 look options and colours; save yours first to keep it.")
    }
}
