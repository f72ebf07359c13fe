/*
 * Draws one right-aligned upload bubble whose content depends on the job's status string. The job
 * is found by index in the passed list, while a separate caller-owned float state drives the
 * progress bar, so the bar can move without the job changing. A status of "failed" swaps the bar
 * for a pair of buttons.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.UpJob

/**
 * Renders an [UpJob] (in-flight upload job) as an outgoing chat row:
 * a bubble with the job title and a progress bar, or, if the job has
 * failed, the error message and a row of two buttons.
 */
@Composable
fun UpJobRow(
    scope: LazyItemScope,
    index: Int,
    items: List<UpJob>,
    progress: MutableState<Float>,
) {
    val job = items[index]

    // Only the exact lowercase string "failed" counts as an error, and any other status, including
    // unknown ones, shows progress.
    val isError = job.status == "failed"

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // The bubble is capped at 260dp wide, and clip comes before background so the fill takes
        // the rounded shape, with the inner padding applied last.
        Column(
            Modifier
                .widthIn(max = 260.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(12.dp),
        ) {
            // body line.
            Text(
                text = if (isError) "Couldn't send: ${job.error ?: ""}" else job.title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The 6dp gap separates the body line from whichever of the buttons or the progress
            // bar follows.
            Spacer(Modifier.height(6.dp))
            if (isError) {
                Row {
                    TextButton(onClick = CancelUploadAction(job)) {
                        Text("discard")
                    }
                    TextButton(onClick = RetryUploadAction(job)) {
                        Text("retry")
                    }
                }
            } else {
                // Progress is passed as a lambda, so the bar reads the current state value each
                // time it draws, with 0f empty and 1f full.
                LinearProgressIndicator(
                    progress = { progress.value },
                    modifier = Modifier.width(180.dp),
                )
            }
        }
    }
}
