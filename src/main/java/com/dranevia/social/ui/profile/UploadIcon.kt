/*
 * Passes the picked image to uploadPoolImage under "icon" for this community and shows a toast
 * for success or failure.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import com.dranevia.social.data.Community
import com.dranevia.social.ui.common.toast

/** [SettingsTab] icon image upload. */
internal suspend fun uploadIcon(ctx: Context, uri: Uri, c: Community) {
    runCatching { uploadPoolImage(ctx, uri, c.id, "icon") }.onSuccess { toast(ctx, "Uploading icon…") }
        .onFailure { toast(ctx, it.message ?: "Couldn't use that image") }
}
