/*
 * Sends a Deep Dive draft and its edited settings to the upload queue, reporting progress through
 * the shared busy state. On success it clears the draft source, shows a toast and pops the screen.
 * On failure it stores a readable error message.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.Cue
import com.dranevia.social.ui.engage.DeepDiveDraft
import com.dranevia.social.ui.engage.DeepDivePublish
import com.dranevia.social.ui.engage.Quota

/** Queues the Deep Dive for upload, then clears the draft and leaves the screen. */
internal suspend fun uploadDeepDive(
    busy: MutableState<Float?>, ctx: Context, src: DeepDiveDraft.Source, srcMs: Long,
    tags: MutableState<String>, trim: MutableState<ClosedFloatingPointRange<Float>>,
    title: MutableState<String>, desc: MutableState<String>, vis: MutableState<String>,
    nsfw: MutableState<Boolean>,
    cues: MutableState<List<Cue>>, lang: MutableState<String>,
    launchOn: MutableState<Boolean>, launchAt: MutableState<Long>,
    premiere: MutableState<Boolean>, quota: State<Quota?>,
    error: MutableState<String?>,
) {
    // Zero marks the upload as started; onProgress then updates the value, and null means idle
    // again.
    busy.value = 0f
    runCatching {
        // Hashtags come from free text by regex, lowercased and deduplicated, so "#Cats, dogs
        // #cats" gives [cats, dogs]; each match is at most 40 characters.
        DeepDivePublish.queue(ctx, source = src,
                start = trim.value.start.toLong(),
                // an end at or past the source length is sent as 0
                end = if (trim.value.endInclusive.toLong() >= srcMs) 0L else trim.value.endInclusive.toLong(),
                sourceDurationMs = srcMs,
                title = title.value.trim(), description = desc.value,
                tags = Regex("#?([A-Za-z0-9_]{1,40})").findAll(tags.value).map { it.groupValues[1].lowercase() }.distinct().toList(),
                visibility = vis.value, nsfw = nsfw.value,
                captions = cues.value, captionLang = lang.value,
                launchAt = if (launchOn.value) launchAt.value else null,
                premiere = premiere.value, quota = quota.value,
                onProgress = { busy.value = it })
    }.onSuccess {
        busy.value = null
        // The draft is cleared only after queueing succeeds, so a failed attempt keeps it for a
        // retry.
        DeepDiveDraft.source = null
        toast(ctx, if (launchOn.value) "Scheduled — it uploads now and launches on time" else "Uploading your Deep Dive…")
        Nav.pop()
    }.onFailure { busy.value = null; error.value = it.friendly() }
}
