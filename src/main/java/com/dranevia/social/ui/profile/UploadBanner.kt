/*
 * Uploads a picked image as the banner through uploadProfileImage and shows a toast for success or
 * failure. The Pool form passes the picked image to uploadPoolImage under "banner" for this community and
 * shows a toast for success or failure.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import com.dranevia.social.data.Community
import com.dranevia.social.ui.common.toast

/**
 * Upload a new profile banner — the banner variant of [uploadAvatar].
 */
internal suspend fun uploadBanner(
    context: Context,
    uri: Uri,
) {
    // Only the kind argument and the success text differ from the avatar upload.
    val result =
        runCatching {
            uploadProfileImage(context, uri, kind = "banner")
        }
    result
        .onSuccess {
            toast(context, "Uploading your new banner\u2026")
        }.onFailure {
            // Shows the exception's message, or a fixed text when it has none.
            toast(context, it.message ?: "Couldn't use that image")
        }
}

/** [SettingsTab] banner image upload. */
internal suspend fun uploadBanner(ctx: Context, uri: Uri, c: Community) {
    runCatching { uploadPoolImage(ctx, uri, c.id, "banner") }.onSuccess { toast(ctx, "Uploading banner…") }
        .onFailure { toast(ctx, it.message ?: "Couldn't use that image") }
}
