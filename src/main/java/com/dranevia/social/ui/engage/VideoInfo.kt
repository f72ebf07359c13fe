/*
 * Immutable value bundling a post with its playback duration, chapters, caption cues, and optional
 * progress and launch data.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Post

data class VideoInfo(
    val post: Post,
    val long: Boolean,
    val dur: Double,
    val chapters: List<Buoy>,
    val captionsLang: String?,
    val cues: List<Cue>,
    val progress: Progress?,
    val anchored: Boolean,
    val currents: List<String>,
    val launch: LaunchSpec?,
)
