/*
 * Fetches an existing video and fills the edit form's state from it; if the fetch fails, it toasts
 * the error and leaves the screen.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast

private suspend fun loadEditDeepDive(id: String, info: MutableState<VideoInfo?>, title: MutableState<String>,
    desc: MutableState<String>, lang: MutableState<String>, captionText: MutableState<String>, ctx: Context) {
    runCatching { VideoApi.video(id) }.onSuccess { v ->
        info.value = v; title.value = v.post.title; desc.value = v.post.body
        lang.value = v.captionsLang ?: "English"
        // Each cue becomes one line of start time and text, with inner newlines turned into spaces
        // so a cue never spans lines.
        captionText.value = v.cues.joinToString("\n") { Fmt.dur(it.s) + " " + it.t.replace('\n', ' ') }
    }.onFailure { toast(ctx, friendly(it)); Nav.pop() }
}
