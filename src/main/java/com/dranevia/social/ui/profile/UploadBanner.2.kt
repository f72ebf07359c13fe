/*
 * Passes the picked image to uploadPoolImage under "banner" for this community and shows a toast
 * only when that call does not throw.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import com.dranevia.social.data.Community
import com.dranevia.social.ui.common.toast

/** [SettingsTab] banner image upload. */
internal suspend fun uploadBanner(ctx: Context, uri: Uri, c: Community) {
    runCatching { uploadPoolImage(ctx, uri, c.id, "banner") }.onSuccess { toast(ctx, "Uploading banner…") }
}
