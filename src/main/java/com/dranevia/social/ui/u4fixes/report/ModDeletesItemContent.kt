/*
 * Renders one removal row from a list index. The item map supplies the remover, the age and the
 * status text, while the page-level map r decides whether restore is offered at all. A restore
 * click goes to ModDeletesUndoAction, which gets the row map with the shared scope, tick and
 * context.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.bool
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope

/**
 * One row of the removals list: who removed the message and when, its
 * status, and a restore button while the chat still allows undo.
 */
class ModDeletesItemContent(
    private val items: List<*>,
    private val r: Map<String, Any?>,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val tick: MutableIntState,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        it: Int,
    ) {
        // The page converts every entry with map() before building rows, so this cast matches what
        // the list holds.
        val x = items[it] as Map<String, Any?>
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // Falls back to "a moderator" when the by map has no name; the age comes from ago
                // applied to the at value.
                Text(
                    text = "By ${str(map(x["by"])["name"]) ?: "a moderator"} " +
                        "· ${ago(long(x["at"]))} ago",
                    style = MaterialTheme.typography.titleSmall,
                )
                // Any restoredAt above zero wins over the note, so a restored row shows "Restored"
                // even when it has a note.
                Text(
                    text = if (long(x["restoredAt"]) > 0L) {
                        "Restored"
                    } else {
                        // A missing or blank note, such as "  ", shows as "Removed".
                        str(x["note"]).orEmpty().ifBlank { "Removed" }
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (bool(r["canUndo"])) {
                // Both checks must pass: with canUndo true and restoredAt 0 the button appears,
                // while a restored row never offers it.
                if (long(x["restoredAt"]) == 0L) {
                    // Remembered against scope, x and ctx, so recomposition reuses one action per
                    // row until one of them changes.
                    val onClick = remember(scope, x, ctx) { ModDeletesUndoAction(scope, x, tick, ctx) }
                    TextButton(
                        onClick = onClick,
                        content = { Text("Restore") },
                    )
                }
            }
        }
    }
}
