/*
 * Mixes a recorded clip with a downloaded sound and writes progress into phase as Working.
 */
package com.dranevia.social.ui.u2

import android.net.Uri
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.SocialCompose
import com.dranevia.social.ui.engage.SocialPublish
import com.dranevia.social.ui.engage.SoundInfo

/** Combines the recorded clip with the sound's clip into one file and continues in the editor. */
internal suspend fun addSound(
    ctx: android.content.Context,
    recFile: java.io.File,
    soundFile: java.io.File,
    phase: androidx.compose.runtime.MutableState<Phase>,
    info: SoundInfo,
    soundId: String?,
) {
    runCatching {
        // Any exception or error thrown while mixing goes to onFailure.
        recFile.let { SocialCompose.withSound(ctx, Uri.fromFile(it), soundFile, 0L) { progress ->
            phase.value = Phase.Working(progress, "Adding the sound…")
        } }
    }.onSuccess { outFile ->
        recFile.delete()
        // The caption is the sound title after a note symbol. The publish spec carries soundId,
        // which may be null.
        toEditor(
            outFile, "♪ ${info.title} ", SocialPublish.spec(soundId = soundId),
        )
    }.onFailure {
        // Only the success path deletes the recording, so here it stays on disk and phase goes
        // back to Ready.
        phase.value = Phase.Ready
        toast(ctx, it.message ?: "Couldn't add the sound")
    }
}
