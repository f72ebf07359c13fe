/*
 * Renders one flare from a loosely typed map as metadata rows, the report text, an optional
 * screenshot and log block, and a row of actions. Status buttons patch the flare through DevApi
 * inside the given scope. On success they call reload on l; on failure they show a toast with the
 * error's friendly message.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Server
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApi
import com.dranevia.social.ui.engage.DevHeader
import com.dranevia.social.ui.engage.DevLoaded
import com.dranevia.social.ui.engage.DevMono
import com.dranevia.social.ui.engage.KeyValueRow
import com.dranevia.social.ui.engage.devCopy
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.engage.devWhen
import com.dranevia.social.ui.u3social.DevSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun FlareDetailBody(
    m: Map<String, Any?>,
    id: String,
    ctx: Context,
    scope: CoroutineScope,
    l: DevLoaded<Map<String, Any?>>,
) {
    DevSection {
        // The name goes through orEmpty, so a missing name leaves empty parentheses after the
        // handle.
        KeyValueRow("from", trailing = { Text("@${str(m["username"])} (${str(m["name"]).orEmpty()})") })
        KeyValueRow("app", trailing = { Text("${str(m["app"])} ${str(m["version"]).orEmpty()}") })
        KeyValueRow("device", trailing = { Text("${str(m["device"]).orEmpty()} · API ${devNum(m["android"])}") })
        KeyValueRow("when", trailing = { Text(devWhen(devNum(m["at"]))) })
        KeyValueRow("status", trailing = { Text(str(m["status"]).orEmpty()) })
    }
    DevHeader("What happened")
    Text(
        str(m["text"]).orEmpty(),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
    // Only a Boolean true shows the section; null, false or any other value hides it.
    if (m["hasShot"] == true) {
        DevHeader("Screenshot")
        // The URL carries Server.token as the t query parameter; a null token gives an empty
        // value.
        RemoteImage(
            "${DevApi.bugShotUrl(id)}?t=${Server.token.orEmpty()}",
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .heightIn(200.dp, 520.dp)
                .clip(RoundedCornerShape(12.dp)),
            "Screenshot",
            contentScale = ContentScale.Fit,
        )
    }
    val logs = str(m["logs"]).orEmpty()
    // Empty or whitespace-only logs skip both the header and the block.
    if (logs.isNotBlank()) {
        DevHeader("Ship’s log")
        // Horizontal scroll lets wide log lines scroll sideways.
        DevMono.Text(logs, modifier = Modifier.padding(horizontal = 16.dp).horizontalScroll(rememberScrollState()))
    }
    Row(Modifier.padding(8.dp)) {
        // This drops the button for the current status. For example, status "open" leaves Mark
        // fixed and Won't fix. A missing or unknown status shows all three.
        listOf("done" to "Mark fixed", "wontfix" to "Won’t fix", "open" to "Reopen")
            .filter { it.first != m["status"] }
            .forEach { (s, label) ->
                TextButton(onClick = {
                    scope.launch {
                        // runCatching turns any thrown error into a toast instead of letting it
                        // escape the launched coroutine.
                        runCatching { DevApi.patchBug(id, mapOf("status" to s)) }
                            .onSuccess { l.reload() }
                            .onFailure { toast(ctx, it.friendly()) }
                    }
                }) { Text(label) }
            }
        // Copy joins the text and the logs with a blank line between them, under the label Flare.
        TextButton(onClick = { devCopy(ctx, "Flare", "${str(m["text"]).orEmpty()}\n\n$logs") }) { Text("Copy") }
    }
}
