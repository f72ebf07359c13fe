/*
 * Sends one key's remix setting for a post to SocialApi; if the call throws, it puts the opposite
 * value back into the shared map and shows a toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.SocialApi

internal suspend fun toggleAllowSave(post: Post, key: String, allow: Boolean, context: Context, cur: MutableState<Map<String, Boolean>>) {
    runCatching { SocialApi.setPostRemix(post.id, key, allow) }
        .onFailure {
            // Builds a new map with only this key set to !allow, so the MutableState gets a
            // changed value.
            cur.value = cur.value + (key to !allow)  // revert
            toast(context, it.message ?: "Couldn't save")
        }
}
