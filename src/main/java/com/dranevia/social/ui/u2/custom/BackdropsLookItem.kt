/*
 * Wraps the whole-app look controls in a settings group titled "Look (whole app)", passing the
 * settings through unchanged.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Group

/** The "Look (whole app)" group item of the backdrops page. */
@Composable
fun LazyItemScope.BackdropsLookItem(settings: CustomSettings) {
    Group("Look (whole app)") { LookWholeAppContent(settings) }
}
