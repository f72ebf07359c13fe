/*
 * Wraps ProfileHeader as a lazy list item: each composition reads the four MutableState holders
 * and passes their current values in, and the header reports changes back through a callback.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dranevia.social.data.UserProfile

internal class ProfileHeaderItem(
    private val profile: UserProfile,
    private val isMe: Boolean,
    private val isTab: Boolean,
    private val accent: Color,
    private val following: MutableState<Boolean?>,
    private val requested: MutableState<Boolean>,
    private val hasStory: MutableState<Boolean>,
    private val mutuals: MutableState<List<UserProfile>>
) { @Composable fun LazyItemScope.Content() {
    // The callback writes following and requested together, which keeps the follow and request
    // states in step for every reader of these holders.
    ProfileHeader(profile, isMe, isTab, accent, following.value, requested.value, hasStory.value, mutuals.value,
        { f, r -> following.value = f; requested.value = r })
} }
