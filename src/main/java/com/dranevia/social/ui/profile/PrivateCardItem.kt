/*
 * Lazy list item that only renders PrivateCard for the given profile and holds no state of its
 * own.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.UserProfile

internal class PrivateCardItem(private val profile: UserProfile) {
    @Composable
    fun LazyItemScope.Content() {
        PrivateCard(profile)
    }
}
