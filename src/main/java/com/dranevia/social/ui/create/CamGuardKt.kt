/*
 * Draws the full-screen black panel shown when the camera can't be used, with a headline, an
 * optional reason, and buttons to retry, close or, when offered, pick from the gallery. Every
 * action is a callback the caller supplies, so the panel keeps no state of its own and shows
 * whatever reason it is given.
 */
@file:JvmName("CamGuardKt")

package com.dranevia.social.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton

@Composable
fun CameraTrouble(reason: String?, onRetry: () -> Unit, onClose: () -> Unit, onPickGallery: (() -> Unit)? = null) {
    // The whole panel retries on tap, as the headline says.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(onClickLabel = "Retry the camera", role = Role.Button, onClick = onRetry)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Rounded.VideocamOff, null, Modifier.size(72.dp), tint = Color.White)
        Spacer(Modifier.height(20.dp))
        Text(
            "Camera had a problem — tap to retry",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        // A null, empty or whitespace-only reason adds no detail line and no extra spacer, so the
        // headline sits directly above the 24 dp gap before the buttons.
        if (!reason.isNullOrBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(
                reason,
                color = Color.White.copy(alpha = 0.75f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(24.dp))
        // This button gives an explicit target for the same onRetry that the panel tap calls, so
        // the caller gets one callback whichever way the user retries.
        PillButton("Try again", onRetry, icon = Icons.Rounded.Refresh)
        // The gallery way out is shown only when the caller offers one.
        if (onPickGallery != null) {
            Spacer(Modifier.height(12.dp))
            PillButton("Pick from gallery", onPickGallery, icon = Icons.Rounded.PhotoLibrary, outlined = true)
        }
        Spacer(Modifier.height(12.dp))
        // Close is the only way out of this panel that neither retries nor picks media. It is
        // drawn subtle, while the gallery button is outlined.
        PillButton("Close", onClose, subtle = true)
    }
}
