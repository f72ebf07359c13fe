/*
 * Renders the body of a single message card from raw maps: a header line built from the sender map
 * and the message timestamp, then the message text. who may be null, and the header then falls
 * back to a generic handle.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.devAgo
import com.dranevia.social.ui.engage.devNum

// Body of one message card: sender and age on the first line, message text below.
internal class ComposableSingletonsU2DevBoardKt91121(
    private val who: Map<String, Any?>?,
    private val m: Map<String, Any?>,
) {
    val content: @Composable () -> Unit = {
        Column(Modifier.padding(10.dp)) {
            // Uses "@" plus the username when the name is null or blank, and "@someone" when str
            // also yields null for the username.
            val sender = str(who?.get("name"))?.takeIf { it.isNotBlank() }
                ?: ("@" + (str(who?.get("username")) ?: "someone"))
            Text(
                sender + "  \u00b7  " + devAgo(devNum(m["createdAt"])),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
            // Only the Boolean true counts as deleted, so any other value, including a missing
            // key, shows the text.
            val text = if (m["deleted"] == true) {
                "(deleted)"
            } else {
                // Blank or missing text shows the type in brackets, so type photo gives "[photo]";
                // a null type prints "[null]".
                str(m["text"])?.takeIf { it.isNotBlank() } ?: "[${str(m["type"])}]"
            }
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
