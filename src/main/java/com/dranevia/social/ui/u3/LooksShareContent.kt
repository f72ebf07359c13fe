/*
 * Offers the look-code actions: sharing or copying the code from LookCodes.current(), and opening
 * import by setting a caller-owned flag. Each tap reads the code afresh, so what is shared or
 * copied matches the look at that moment.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.SettingsData
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow

@Composable
internal fun LooksShareContent(ctx: Context, importing: MutableState<Boolean>) {
    Note("A code carries your colours, fonts, shapes, motion, canvases and chat bubbles. It works in both Ripple and Sonar.")
    SRow(null, "Share this look", onClick = { SettingsData.shareText(ctx, LookCodes.current(), "Share look") },
        icon = Icons.Outlined.IosShare)
    // Puts the code on the system clipboard as plain text with an app label, then confirms with a
    // toast.
    SRow(null, "Copy code", onClick = {
        ctx.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("Ripple look", LookCodes.current()))
        toast(ctx, "Copied")
    }, icon = Icons.Outlined.ContentCopy)
    // This row only sets the flag, and the caller decides what import UI appears.
    SRow(null, "Apply a look code", "TIDE1 codes from Ripple or Sonar, or an older Ripple theme code",
        { importing.value = true }, Icons.Outlined.ChevronRight)
}
