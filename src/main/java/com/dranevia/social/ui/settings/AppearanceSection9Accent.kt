package com.dranevia.social.ui.settings

import com.dranevia.social.data.SettingsData
import kotlinx.coroutines.CoroutineScope

/** Mirrors an empty accent to the profile; the result is ignored. */
internal val clearAccentMirror: suspend CoroutineScope.() -> Unit = {
    SettingsData.mirror("accent", null)
}
