/*
 * Builds three account rows for a settings column. The data export goes through the shared run
 * helper together with the busy state and the context. The deactivate and delete rows only put a
 * key into the shared dialog state, so the real work happens wherever that dialog is handled.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.runtime.Composable
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope

internal class AccountActionRows(
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val me: UserProfile?,
    private val busy: androidx.compose.runtime.MutableState<Boolean>,
    private val dialog: androidx.compose.runtime.MutableState<String?>,
) {
    @Composable
    operator fun invoke(column: ColumnScope) = with(column) {
        // This row is disabled while busy.value is true, and the same busy state is passed to run
        // when the export starts.
        SRow(
            null,
            "Download my data",
            "A JSON file with your profile, posts, likes, follows, settings and links to your media",
            onClick = { startDataDownload(scope, busy, context) },
            Icons.Rounded.Download,
            enabled = !busy.value,
        ) { Text("JSON") }

        // A null profile counts as not deactivated, so it shows the "Deactivate account" wording.
        // Either label opens the same "deactivate" dialog key, so the dialog decides whether the
        // account is reactivated or deactivated.
        SRow(
            null,
            if (me?.deactivated == true) "Reactivate account" else "Deactivate account",
            if (me?.deactivated == true)
                "Your profile is hidden right now"
            else
                "Hide your profile until you come back",
            onClick = { selectDeactivateOption(dialog) },
            Icons.Rounded.VisibilityOff,
        )

        SRow(
            null,
            "Delete account",
            "Deletes your posts, media and account after 30 days. " +
                "Sign in during that time to cancel.",
            onClick = { selectDeleteOption(dialog) },
            Icons.Rounded.DeleteForever,
        )
    }

    private companion object {
        /** Exports the user's data to a file and shares it. */
        fun startDataDownload(
            scope: CoroutineScope,
            busy: androidx.compose.runtime.MutableState<Boolean>,
            ctx: android.content.Context,
        ) = run(scope, busy, ctx, success = "") {
            // The export has to finish before sharing, because shareFile takes the file that
            // exportMyData returns.
            val file = SettingsData.exportMyData(ctx)
            SettingsData.shareFile(ctx, file)
        }

        /** Pick the "Deactivate account" option — opens the deactivate dialog. */
        fun selectDeactivateOption(
            showDialog: androidx.compose.runtime.MutableState<String?>,
        ) {
            showDialog.value = "deactivate"
        }

        /** Pick "Delete account" — opens the delete dialog. */
        fun selectDeleteOption(
            showDialog: androidx.compose.runtime.MutableState<String?>,
        ) {
            showDialog.value = "delete"
        }
    }
}
