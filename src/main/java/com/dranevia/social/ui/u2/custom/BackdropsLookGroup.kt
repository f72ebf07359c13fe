/*
 * Shows the shared look controls for the whole-app look and writes each edit back into settings
 * through custom.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.runtime.Composable

/** The whole-app look controls. */
internal class BackdropsLookGroup(
    private val settings: CustomSettings,
) {
    @Composable
    operator fun invoke() {
        LookControls(settings.look) { custom { c -> c.copy(look = it) } }
    }
}
