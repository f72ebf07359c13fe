/*
 * Renders saved looks as settings rows beneath a row that begins saving the current look by
 * setting a caller-owned flag. Tapping a saved row passes its code to LookCodes.apply and toasts
 * any non-null result, while its trailing buttons share the code as text or delete the look by
 * name.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.SettingsData
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.settings.SRow

@Composable
internal fun LooksPageContent(look: U3Look, saving: MutableState<Boolean>, ctx: Context) {
    SRow(null, "Save this look", "Keep up to 12 looks and switch any time", { saving.value = true }, Icons.Outlined.Add)
    // A look with a timestamp of zero or less gets no subtitle; any other look shows its date in
    // the default locale's date format.
    look.saved.forEach { saved ->
        SRow(
            null,
            saved.name,
            if (saved.at > 0) "Saved ${java.text.DateFormat.getDateInstance().format(java.util.Date(saved.at))}" else null,
            onClick = {
                LookCodes.apply(saved.code)?.let { toast(ctx, it) }
            },
            trailing = {
                IconButton(onClick = { SettingsData.shareText(ctx, saved.code, "Share look") }) {
                    Icon(Icons.Outlined.IosShare, "Share ${saved.name}")
                }
                IconButton(onClick = { LookCodes.delete(saved.name) }) {
                    Icon(Icons.Outlined.DeleteOutline, "Delete ${saved.name}")
                }
            },
        )
    }
}
