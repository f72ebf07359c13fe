/*
 * Fetches a sound by id and downloads its media, writing download progress into phase as Loading.
 * It always ends with phase set to Ready or Failed.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.engage.SocialCompose
import com.dranevia.social.ui.engage.SoundInfo

internal suspend fun loadSound(
    soundId: String,
    ctx: android.content.Context,
    info: androidx.compose.runtime.MutableState<SoundInfo?>,
    phase: androidx.compose.runtime.MutableState<Phase>,
    file: androidx.compose.runtime.MutableState<java.io.File?>,
) {
    try {
        val s = SocialApi.sound(soundId).first
        // An unusable sound, or one with no media, throws, so the catch turns this explanation
        // into the Failed message.
        if (!s.canUse || s.media == null) {
            throw Exception("This sound can't be reused (the creator turned it off, or it's not public).")
        }
        // info is set before the download, so it stays filled even if the download fails.
        info.value = s
        file.value = SocialCompose.download(ctx, s.media) { progress ->
            phase.value = Phase.Loading(progress, "Getting the sound…")
        }
        phase.value = Phase.Ready
    } catch (e: Throwable) {
        phase.value = Phase.Failed(e.message ?: "Something went wrong")
    }
}
