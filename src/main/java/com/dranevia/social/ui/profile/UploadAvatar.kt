/*
 * Uploads a picked image as the avatar through uploadProfileImage and tells the user the outcome
 * with a toast instead of throwing.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import com.dranevia.social.ui.common.toast

/**
 * Uploads the picked image as the profile avatar and toasts the outcome.
 */
internal suspend fun uploadAvatar(
    context: Context,
    uri: Uri,
) {
    // runCatching turns a throw from the upload into a failed result, so the caller gets no
    // exception.
    val result =
        runCatching {
            uploadProfileImage(context, uri, kind = "avatar")
        }
    result
        .onSuccess {
            toast(context, "Uploading your new picture\u2026")
        }.onFailure {
            // Falls back to a fixed message when the exception carries none.
            toast(context, it.message ?: "Couldn't use that image")
        }
}
