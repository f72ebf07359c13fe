/*
 * Renders a form for two account references, each capped at 40 characters, with a lookup button
 * and a swap button, then shows the last result. The caller owns all five MutableState holders.
 * The lookup runs lookUpSpyglass in the caller's coroutine scope and hands it busy and res. When
 * res is non-null, the screen pulls nested maps keyed "as", "target", "relation", "profile",
 * "stories" and "posts" out of it. It then lists each post with its visibility, age and, for
 * hidden posts, a reason.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Spyglass — see an account exactly as another account sees it (blocks, private/followers-only/
// close-friends posts). Never shows chats or private settings.
@Composable
internal fun SpyglassScreenContent(
    asRef: MutableState<String>,
    target: MutableState<String>,
    coroutineScope: CoroutineScope,
    ctx: Context,
    busy: MutableState<Boolean>,
    res: MutableState<Map<String, Any?>?>
) {
    DevNote("See someone’s profile and posts exactly the way another account sees them — blocks, private accounts, followers-only and close-friends posts. Never shows chats, DMs or private settings. Every look is written to the audit log.")
    // take(40) truncates rather than rejects input, so a pasted 50-character string keeps its
    // first 40. The lambda is remembered so the same instance is reused across recompositions.
    OutlinedTextField(
        value = asRef.value,
        onValueChange = remember { { value: String ->
            asRef.value = value.take(40)} },
        label = {
            SpyglassAsLabel()
        },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    )
    OutlinedTextField(
        value = target.value,
        onValueChange = remember { { value: String ->
            target.value = value.take(40)} },
        label = {
            SpyglassTargetLabel()
        },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    )
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
    ) {
        // Reading both values here subscribes the Row to them, so the lookup button's enabled
        // state recomputes when either changes.
        val isBusy = busy.value
        val params = asRef.value
        // Enabled only when both fields hold non-whitespace text and no lookup is running. For
        // example, asRef set to three spaces keeps it disabled.
        Button(
            onClick = remember(coroutineScope, ctx) {
                {
                    // launch returns at once, and the lookup's outcome reaches the UI only through
                    // the state holders passed in.
                    coroutineScope.launch {
                        lookUpSpyglass(asRef, target, busy, res, ctx)
                    }
                }
            },
            enabled = params.isNotBlank() && target.value
                .isNotBlank() && !isBusy,
            content = {
                SpyglassBusyLabel(busy)
            }
        )
        Button(
            onClick = remember {
                {
                    // Swap the viewer and the viewed account and clear the last result
                    val previous = asRef.value
                    asRef.value = target.value
                    target.value = previous
                    // The old result described the opposite direction, so keeping it would
                    // mislabel it under the swapped names.
                    res.value = null
                }
            },
            content = {
                SpyglassSwapLabel()
            }
        )
    }
    val result = res.value
    if (result != null) {
        // Each section is pulled out of the untyped result by key. Posts are converted element by
        // element so every entry can be indexed like a map.
        val asUser = map(result["as"])
        val targetUser = map(result["target"])
        val relation = map(result["relation"])
        val profile = map(result["profile"])
        val stories = map(result["stories"])
        val posts = list(result["posts"]).map { item: Any? -> map(item) }
        DevHeader("@${str(asUser["username"])} looking at @${
            str(targetUser["username"])
        }")
        DevSection {
            SpyglassDetailsContent(profile, result, stories, relation)
        }
        DevHeader("Recent posts")
        for (p in posts) {
            val post: Map<*, *> = p
            // Only the Boolean true counts as visible. A missing key, null or the string "true"
            // all take the hidden branch and show the reason.
            val visible = post["visible"] == true
            // Null, empty or whitespace text falls back to the type in parentheses. For example, a
            // blank post of type photo shows "(photo)".
            val text = str(post["text"])
                ?.takeUnless { it.isBlank() }
                ?: "(${str(post["type"])})"
            // The subtitle joins visibility and the devAgo rendering of createdAt with " · ", and
            // appends the reason only when the post is hidden.
            DevRow(title = text, subtitle = str(
                post["visibility"]
            ) + " · " + devAgo(devNum(post["createdAt"])) + (if (visible) "" else " · ${
                str(
                    post["reason"]
                )
            }"), icon = (if (visible) s1.c_2.u() else {
                u4.f_2.s()
            }))
        }
    }
}
