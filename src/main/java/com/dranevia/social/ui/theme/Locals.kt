/*
 * Other names for the theme's composition locals, as some screens spell them.
 */
package com.dranevia.social.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import com.dranevia.social.data.RippleSettings

/** Lower-case name of [LocalSettings] used by the games screens. */
val localSettings: ProvidableCompositionLocal<RippleSettings> get() = LocalSettings
