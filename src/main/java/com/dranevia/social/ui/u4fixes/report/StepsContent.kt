/*
 * Lists what happens after a report is sent, top to bottom with 12dp gaps. Three fixed steps are
 * always shown. A fourth step about blocking is added when the send result reports a block. Each
 * step is one Step call with an icon and a sentence.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What happens after a report is sent. */
@Composable
internal fun StepsContent(sent: ReportApi.Sent, target: ReportTarget) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Step(
            Icons.Default.Person,
            "A moderator reviews it, usually within a day."
        )
        Step(
            Icons.Default.Warning,
            "If it breaks the rules we remove it or act on the account."
        )
        Step(
            Icons.Default.Lock,
            "Nobody else sees who reported it."
        )
        // This reads the returned Sent.blocked rather than the checkbox state, so the extra step
        // follows what the send result reports.
        if (sent.blocked) {
            // When the target has no owner name the sentence says "them" instead.
            Step(
            Icons.Default.Block,
            "You blocked ${target.ownerName ?: "them"}. Undo it " +
                "any time in Settings → Blocked."
            )
        }
    }
}
