/*
 * Patches a video's title, description and, if present, its captions, then toasts and leaves the
 * screen on success, or toasts the error on failure.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

private suspend fun saveEditDeepDive(id: String, title: MutableState<String>, desc: MutableState<String>,
    cues: MutableState<List<Cue>?>, lang: MutableState<String>, ctx: Context, busy: MutableState<Boolean>) {
    runCatching {
        val body = buildMap {
            put("title", title.value)
            put("description", desc.value)
            // Null cues leave the captions out entirely, and the language is sent only with them.
            cues.value?.let { put("captions", Srt.toMaps(it)); put("captionsLang", lang.value) }
        }
        VideoApi.patchVideo(id, body)
    }.onSuccess { toast(ctx, "Saved"); Nav.pop() }
     .onFailure { toast(ctx, friendly(it)) }
    // Busy is reset after either outcome.
    busy.value = false
}
