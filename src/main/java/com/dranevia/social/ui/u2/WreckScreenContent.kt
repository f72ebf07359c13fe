/*
 * Shows the full detail of one crash report chosen from a list of report maps. The row of chips
 * writes the chosen position into the shared idx state, and the body reads it back, clamped, to
 * pick the map it shows. That map then fills a key/value section, the message, a
 * sideways-scrolling stack trace and the screen trail. The Copy and Share buttons use ctx.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.list
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

/**
 * idx belongs to the caller and keeps the chosen position across recompositions.
 */
internal class WreckScreenContent(
    private val idx: MutableState<Int>,
    private val ctx: Context,
) {

    @Composable
    operator fun invoke(items: List<Map<String, Any?>>) {
        // This return must come before the clamp below: with no items lastIndex is -1, and
        // coerceIn(0, -1) throws IllegalArgumentException.
        if (items.isEmpty()) {
            EmptyState("Gone", "These reports were pruned.")
            return
        }
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip is labelled with its report's "at" time. The clamp below never writes back
            // to idx, so with 3 items and idx 5 the last report is shown while no chip is
            // highlighted.
            items.forEachIndexed { i, w ->
                FilterChip(
                    selected = i == idx.value,
                    onClick = { idx.value = i },
                    label = { Text(devWhen(devNum(w["at"]))) },
                )
            }
        }
        // The stored index may point past the end after reports were pruned.
        val w = items[idx.value.coerceIn(0, items.lastIndex)]

        DevSection {
            // A null app or version is interpolated as the text "null" rather than being skipped.
            val app = str(w["app"]); val ver = str(w["version"])
            DevKV("app", "$app $ver (${devNum(w["build"])})")
            DevKV("kind", str(w["kind"]) ?: "")
            DevKV("when", devWhen(devNum(w["at"])))
            DevKV("device", "${str(w["device"])} · Android API ${devNum(w["android"])}")
            DevKV("thread", str(w["thread"]) ?: "")
            // The "where" row is left out entirely when the value is missing or blank.
            if (!str(w["where"]).isNullOrBlank()) DevKV("where", str(w["where"])!!)
            // A missing uid is shown as "signed out".
            DevKV("account", str(w["uid"]) ?: "signed out")
        }
        DevHeader("Message"); DevMono(str(w["message"]) ?: "", Modifier.padding(horizontal = 16.dp))
        DevHeader("Stack trace")
        Surface(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            // Horizontal scrolling lets long stack lines extend past the screen width.
            Column(Modifier.horizontalScroll(rememberScrollState()).padding(12.dp)) {
                DevMono(str(w["stack"]) ?: "")
            }
        }
        DevHeader("Last screens")
        // Each trail entry is printed through toString on its own line.
        list(w["trail"]).forEach { DevMono(it.toString(), Modifier.padding(horizontal = 16.dp, vertical = 1.dp)) }

        Row(Modifier.padding(8.dp), Arrangement.Start) {
            // Both actions build the text from w when clicked, so they use the report that is
            // shown at that moment.
            TextButton(onClick = { devCopy(ctx, "Crash", wreckText(w)) }) { Text("Copy") }
            TextButton(onClick = { devShare(ctx, "Crash report", wreckText(w)) }) { Text("Share") }
        }
    }
}
