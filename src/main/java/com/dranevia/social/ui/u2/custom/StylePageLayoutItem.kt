/*
 * Adds the style page's "Layout" group as a lazy-list item and passes both settings objects
 * straight through to LayoutSettingsContent without reading them here.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.Group

/** The "Layout" group of the style page. */
@Composable
internal fun LazyItemScope.StylePageLayoutItem(
    a: AppearanceSettings,
    s: RippleSettings,
) {
    Group("Layout") { LayoutSettingsContent(a, s) }
}
