/*
 * Offers two actions on a list of recovery codes: Copy passes them to copy under the label
 * "Recovery codes", and Save hands them to SettingsData.shareText. Both actions put one code per
 * line.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.UserProfile

@Composable
internal fun RecoveryActions(list: List<String>, me: UserProfile?, context: Context) {
    Column {
        TextButton(onClick = { copy(context, "Recovery codes", list.joinToString("\n")) }) {
            Text("Copy")
        }
        // Share text adds a header line with the username before the same newline-joined codes.
        TextButton(onClick = {
            SettingsData.shareText(
                context,
                "Ripple recovery codes for @${me?.username}:\n${list.joinToString("\n")}",
                "Save codes",
            )
        }) {
            Text("Save")
        }
    }
}
