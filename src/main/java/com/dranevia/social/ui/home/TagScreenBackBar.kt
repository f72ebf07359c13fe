/*
 * Wraps TagScreenBackBarContent in T3_2.k, whose click flips the tag's mute setting by calling
 * setTagMuted in a coroutine launched on the caller's scope.
 */
package com.dranevia.social.ui.home

import M0.T3_2
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun TagScreenBackBar(
    muted: State<Set<String>>,
    tag: String,
    scope: CoroutineScope,
    context: Context,
) {
    T3_2.k(
        onClick = {
            // Decided at click time: mute when the tag isn't muted yet
            val mute = tag !in muted.value
            scope.launch { setTagMuted(context, mute, tag) }
        },
    ) {
        // Gets the State rather than its value, so the content reads the current muted set.
        TagScreenBackBarContent(tag, muted)
    }
}
