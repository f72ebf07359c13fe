/*
 * Cuts a window of len seconds, starting at startSec, out of the post's file, reporting progress
 * through phase. On success it opens the editor with a caption and a spec naming the post and the
 * range. On failure phase returns to Ready and a toast shows the error.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.SocialCompose
import com.dranevia.social.ui.engage.SocialPublish
import java.io.File

// Splices the chosen range of the post and opens the editor with the result.
internal suspend fun spliceStudioWorker(
    len: Float,
    startSec: MutableFloatState,
    context: Context,
    file: File,
    attachment: Attachment,
    phase: MutableState<Phase>,
    post: Post
) {
    val start = startSec.floatValue
    // Seconds become milliseconds, e.g. start 2.5 with len 10 gives s = 2500 and e = 12500; toLong
    // drops fractions of a millisecond.
    val s = (start * 1000).toLong()
    val e = ((startSec.floatValue + len) * 1000).toLong()
    // runCatching turns any Throwable from splice into the onFailure branch.
    runCatching { SocialCompose.splice(context, file, s, e, attachment.uri) { updateSpliceProgress(phase, it) } }
        .onSuccess {
            val s2 = "Splice from @${post.author.username} "
            // The range is stored in seconds as doubles, unlike the millisecond values passed to
            // splice.
            val body = mapOf(
                "kind" to "splice", "postId" to post.id,
                "start" to startSec.floatValue.toDouble(), "end" to (startSec.floatValue + len).toDouble()
            )
            toEditor(it, s2, SocialPublish.spec(body))
        }
        .onFailure {
            // Resetting to Ready hides the Working overlay before the error toast.
            phase.value = Phase.Ready; toast(context, it.message ?: "Couldn't splice")
        }
}

/**
 * Each progress value replaces phase with a new Working state labelled "Splicing…".
 */
private fun updateSpliceProgress(phase: MutableState<Phase>, v: Float) {
    phase.value = Phase.Working(v, "Splicing…")
}
