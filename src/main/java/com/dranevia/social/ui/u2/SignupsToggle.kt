/*
 * Shows sign-ups as a switch and passes each flip to put with a one-key map and a message.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

@Composable
internal fun SignupsToggle(cur: Map<String, Any?>, put: (Map<String, Any?>, String) -> Unit) {
    // Using != false treats a missing flag as open.
    val on = cur["signupsOpen"] != false
    Switch(on, { v ->
        put(mapOf("signupsOpen" to v), if (v) "Sign-ups open" else "Sign-ups paused")
    })
}
