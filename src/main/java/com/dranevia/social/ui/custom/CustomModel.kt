/*
 * Lists the screens a backdrop can be chosen for and offers custom() for changing the custom
 * settings.
 */
package com.dranevia.social.ui.custom

import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore

// Screens a backdrop can be shown on, as key to label.
val BackdropScreens: List<Pair<String, String>> = listOf(
    "home" to "Home feed",
    "explore" to "Explore & search",
    "pools" to "Pools",
    "post" to "Posts & comments",
    "notifications" to "Notifications",
    "chats" to "Chats list",
    "chat" to "Each chat",
    "profile" to "Profiles",
    "library" to "Library & uploads",
    "settings" to "Settings",
)

/**
 * f receives the current custom value and returns its replacement, and copy leaves every other
 * RippleSettings field as it was.
 */
fun custom(f: (CustomSettings) -> CustomSettings) {
    SettingsStore.update { it: RippleSettings -> it.copy(custom = f(it.custom)) }
}
