package com.dranevia.social.ui.u2.custom

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.settings.Group

/** The Font section of the style page. */
@Composable
internal fun FontSection(settings: AppearanceSettings, cs: ColorScheme) { Group("Font") { FontGroup(settings, cs) } }
