/*
 * Lazy list item that passes the current highlights and the profile to Highlights; reading
 * highlights.value here recomposes it whenever that list is replaced.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Story
import com.dranevia.social.data.UserProfile

internal class HighlightsItem(private val profile: UserProfile, private val highlights: MutableState<List<Story>>) {
    @Composable
    fun LazyItemScope.Content() { Highlights(highlights.value, profile) }
}
