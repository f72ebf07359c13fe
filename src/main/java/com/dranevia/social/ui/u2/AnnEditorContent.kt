/*
 * Renders the submit button of an announcement editor and, when it is pressed, turns the editor's
 * state holders into a request body sent through SiteApi.saveAnn. The caller owns every
 * MutableState. The button reads them while composing, and save reads them again at click time, so
 * the latest edits are what get sent. busy is raised before the request and lowered on completion,
 * which keeps the button disabled in between.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/** Post/Save button, disabled while busy, without a title or without targets; saves via save(). */
internal class AnnEditorContent(
    private val title: MutableState<String>,
    private val text: MutableState<String>,
    private val link: MutableState<String>,
    private val linkLabel: MutableState<String>,
    private val style: MutableState<String>,
    private val start: MutableLongState,
    private val end: MutableLongState,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val cur: SiteAnn?,
    private val onSaved: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val targets: MutableState<List<String>>,
) {
    @Composable
    operator fun invoke() {
        // Enabled only when idle, when the title has non-whitespace text and when at least one
        // target is chosen; the text and link may be empty.
        val enabled = !busy.value && title.value.isNotBlank() &&
            targets.value.isNotEmpty()
        // The click lambda is remembered across recompositions; it holds the state objects rather
        // than their values, so edits to the fields need no new key.
        val onClick = remember(title, text, link, linkLabel, style, start, end, scope, ctx, cur, onSaved)
                { { save(scope, ctx, cur, onSaved, busy, title, text, link, linkLabel, style,
                    targets, start, end) } }
        TextButton(onClick, enabled = enabled) { Text(if (cur == null) "Post" else "Save") }
    }

    companion object {
        private fun save(
            scope: CoroutineScope,
            ctx: Context,
            cur: SiteAnn?,
            onSaved: () -> Unit,
            busy: MutableState<Boolean>,
            title: MutableState<String>,
            text: MutableState<String>,
            link: MutableState<String>,
            linkLabel: MutableState<String>,
            style: MutableState<String>,
            targets: MutableState<List<String>>,
            start: MutableLongState,
            end: MutableLongState,
        ) {
            // Raised first so the button turns disabled while the request runs.
            busy.value = true
            // A blank link or label becomes null, not an empty string. Targets keep the order of
            // SITE_TARGETS: selected [b, a] with SITE_TARGETS a, b gives [a, b].
            val body = mapOf(
                "title" to title.value.trim(),
                "text" to text.value.trim(),
                "link" to (link.value.trim().ifBlank { null }),
                "linkLabel" to (linkLabel.value.trim().ifBlank { null }),
                "style" to style.value,
                // Only send chips that map to a real target.
                "targets" to SITE_TARGETS.map { it.first }.filter { it in targets.value },
                "startsAt" to start.longValue,
                "endsAt" to end.longValue,
            )
            // A null cur creates a new announcement; otherwise cur.id is updated. busy is cleared
            // whether the job finishes, fails or is cancelled.
            scope.act(
                ctx, if (cur == null) "Announcement posted" else "Saved",
                { if (cur == null) SiteApi.saveAnn(null, body) else SiteApi.saveAnn(cur.id, body) },
                onSaved,
            ).invokeOnCompletion { busy.value = false }
        }
    }
}
