/*
 * Renders the entry screen for starting a new Deep Dive. It shows the quota and offers three
 * paths: picking a video from the system photo picker, recording with the camera, or pushing the
 * full editor onto navigation. The launchers and states come from the caller, so this class only
 * starts them, and their results arrive in the callbacks they were registered with. Both upload
 * buttons share one enabled flag derived from quotaState, and recording checks the camera
 * permission first.
 */
package com.dranevia.social.ui.u2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

/**
 * recordUriState is passed to startRecord along with the record launcher, whose input is a Uri.
 */
internal class NewDeepDiveLambda(
    private val pick: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    private val ctx: Context,
    private val record: ManagedActivityResultLauncher<Uri, *>,
    private val perm: ManagedActivityResultLauncher<String, *>,
    private val quotaState: State<Quota?>,
    private val recordUriState: MutableState<String?>
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                "Longer videos — up to 3 minutes",
                style = MaterialTheme.typography.headlineSmall
            )

            val bodyStyle = MaterialTheme.typography.bodyMedium
            Text(
                "Driftly makes one small 540p copy on your phone before uploading (about 21 MB for 3 minutes), so it's quick to send and quick to watch.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = bodyStyle
            )

            // The meter is given the quota even while it is still null.
            QuotaMeter(quotaState.value)

            val q = quotaState.value
            // The paused notice appears only for a loaded quota with enabled false; a null quota
            // shows no notice.
            if (q != null && !q.enabled) {
                Text(
                    "Deep Dives are paused right now.",
                    color = MaterialTheme.colorScheme.error
                )
            }

            // Uploading stays possible unless the quota explicitly reports Deep Dives as disabled.
            val buttonEnabled = !(quotaState.value?.let { !it.enabled } ?: false)

            // Worked cases for the shared flag: a null quota gives true, enabled true gives true,
            // and only enabled false gives false.
            PillButton(
                "Choose from gallery",
                {
                    // VideoOnly limits the system picker to videos.
                    pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                },
                Modifier.fillMaxWidth(),
                Icons.Filled.VideoLibrary,
                buttonEnabled
            )

            PillButton(
                "Record (up to 3 min)",
                {
                    // With the permission already granted, recording starts in this tap. Otherwise
                    // this tap only requests the permission and records nothing, and what follows
                    // a grant depends on the callback registered with perm.
                    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startRecord(ctx, recordUriState, record)
                    } else {
                        perm.launch(Manifest.permission.CAMERA)
                    }
                },
                Modifier.fillMaxWidth(),
                Icons.Filled.Videocam,
                buttonEnabled,
                outlined = true
            )

            val editorStyle = MaterialTheme.typography.bodySmall
            Text(
                "Want filters, text or stickers? Open the camera (+) → pick your clip → Next → \"Deep Dive\".",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = editorStyle
            )

            PillButton(
                "Open the editor",
                {
                    // This pushes a Screen.Create entry onto Nav; the button is given no enabled
                    // flag, so the quota does not gate it here.
                    Nav.push(Screen.Create())
                },
                Modifier.fillMaxWidth(),
                Icons.Filled.Edit,
                lowercase = true
            )
        }
    }
}
