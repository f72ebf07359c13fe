/*
 * Brings the hidden hashtag set in line with an edited list. Each tag in next that is missing from
 * the current config is hidden through OwnerData, and then each configured tag missing from next
 * is unhidden.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.runtime.State
import com.dranevia.social.data.AppConfig
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.toast

class ContentAdminHiddenTagsJob(
    private val next: List<String>,
    private val cfg: State<AppConfig>,
    private val ctx: Context,
) {

    suspend fun invokeSuspend() {
        try {
            val hiddenTags = cfg.value.hiddenTags
            // Hide the tags that were added, then unhide the ones that were removed
            for (tag in next.filter { it !in hiddenTags }) {
                OwnerData.setTagHidden(tag, true, cfg.value.hiddenTags)
            }
            for (tag2 in cfg.value.hiddenTags.filter { it !in next }) {
                OwnerData.setTagHidden(tag2, false, Session.config.value.hiddenTags)
            }
        } catch (th: Throwable) {
            toast(ctx, th.message ?: "Failed")
        }
    }
}
