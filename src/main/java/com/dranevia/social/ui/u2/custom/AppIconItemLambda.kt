/*
 * Adds the "App icon" group as a lazy-list item, passing the context and the shared selected-icon
 * state through to AppIconSection.
 */
package com.dranevia.social.ui.u2.custom

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.settings.Group

@Composable
internal fun LazyItemScope.AppIconItem(
    context: Context,
    iconState: MutableState<String?>,
) {
    Group("App icon") { AppIconSection(context, iconState) }
}
