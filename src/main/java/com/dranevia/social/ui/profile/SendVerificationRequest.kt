/*
 * Submits a verification request built from the form's state. Any exception from image
 * preparation, staging or enqueueing is caught by runCatching and shown as a toast, falling back
 * to a generic message when it has none. On success the user is told the request is on its way and
 * onSent runs. The caller's busy flag is cleared at the end in every case.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri

import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Target
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.Verification
import com.dranevia.social.ui.common.toast

import androidx.compose.runtime.MutableState

/** Prepare the selfie, stage the form, then enqueue the private selfie upload. */
internal suspend fun sendVerificationRequest(ctx: Context, uri: Uri, links: MutableList<String>, code: String, category: MutableState<String>, realName: MutableState<String>, reason: MutableState<String>, onSent: () -> Unit, busy: MutableState<Boolean>) {
    // Links are trimmed and blanks dropped before staging. Example: [" a ", " "] becomes ["a"].
    runCatching {
        val img = MediaPrep.image(ctx, uri, 1600)
        // Staged before the upload is enqueued.
        Verification.stage(Verification.Form(
            category.value,
            realName.value.trim(),
            reason.value.trim(),
            links.map { it.trim() }.filter { it.isNotBlank() },
            code
        ))
        val jobId = Ops.newId("uploads")
        Uploads.enqueue(UpJob(jobId, "selfie", "private", "_", listOf(UpFile(
            img.file.path, img.mime, "image", img.w, img.h)),
            Target("selfie"), "Verification"))
    }.onSuccess {
        ctx.toast("Sending your request…")
        // Runs only if every step in the block returned without throwing.
        onSent()
    }.onFailure { ctx.toast(it.message ?: "Couldn't send") }
    // Placed after both outcome handlers, so busy is cleared on success and on failure alike.
    busy.value = false
}
