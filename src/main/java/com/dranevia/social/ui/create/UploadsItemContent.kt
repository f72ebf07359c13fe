/*
 * Draws one upload card for a lazy list. The job is looked up by index, its status string picks
 * the status line and its colour, and the shared progress map supplies the percentage and bar for
 * uploading jobs. The class holds only the job list and the progress state. Because progress.value
 * is read during composition, the row recomposes when the map changes.
 */
package com.dranevia.social.ui.create

import com.dranevia.social.data.UpJob
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * The progress map goes from job id to a fraction; it is scaled by 100 for the label and passed
 * directly to the progress bar, so values are expected in 0..1.
 */
internal class UploadsItemContent(
    private val items: List<UpJob>,
    private val progress: State<Map<String, Float>>,
) {

    /** Renders one upload row: an icon, title, status line (Queued/Waiting/Uploading/Failed), any progress bar, and row actions. */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException, so callers must pass indices
        // below the list size, as the list screen's items count does.
        val job = items[index]
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.CloudUpload, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(text = job.title, style = MaterialTheme.typography.titleSmall)
                    val statusText: String
                    // Status is matched as a plain string, and any value other than failed,
                    // waiting or uploading, including an unknown one, falls through to Queued.
                    when (job.status) {
                        "failed" -> {
                            val error = job.error
                            // A null error still gives a readable line, for example Failed:
                            // unknown error.
                            statusText = "Failed: " + (error ?: "unknown error")
                        }
                        "waiting" -> {
                            val error = job.error
                            // The error is appended after a middle dot only when present, so an
                            // error of timeout gives Waiting for the network · timeout.
                            val errorSuffix = if (error == null) "" else " \u00b7 $error"
                            statusText = "Waiting for the network$errorSuffix"
                        }
                        "uploading" -> {
                            val p = progress.value[job.id]
                            // A job with no entry in the map shows 0%, and toInt truncates, so a
                            // fraction of 0.456 becomes 45, not 46.
                            val percent = ((p ?: 0.0f) * 100).toInt()
                            statusText = "Uploading " + percent + "%"
                        }
                        else -> {
                            statusText = "Queued"
                        }
                    }
                    // Only failed jobs use the error colour; waiting, uploading and queued share
                    // the muted variant colour.
                    val statusColor =
                        if (job.status == "failed") MaterialTheme.colorScheme.error
                        else MaterialTheme.colorScheme.onSurfaceVariant
                    Text(text = statusText, color = statusColor, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The bar appears only for uploading jobs, matching the percentage line, and its
            // progress lambda reads the map itself, falling back to 0 for a missing id.
            if (job.status == "uploading") {
                Spacer(Modifier.height(10.dp))
                LinearProgressIndicator(
                    progress = { progress.value[job.id] ?: 0.0f },
                    modifier = Modifier.fillMaxWidth().clip(CircleShape),
                )
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Extra action only for failed and waiting uploads.
                if (job.status == "failed" || job.status == "waiting") {
                    TextButton(onClick = RetryUpload(job), content = ComposableSingletonsCreateScreensKt.retryLabel)
                }
                // This action is offered for every upload.
                TextButton(onClick = CancelUpload(job), content = ComposableSingletonsCreateScreensKt.cancelLabel)
            }
        }
    }
}
