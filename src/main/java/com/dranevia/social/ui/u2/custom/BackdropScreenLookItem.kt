/*
 * Toggles whether one screen keeps its own blur, dim and tint, and when it does, shows the look
 * controls that edit the look stored in its slot.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Toggle

/**
 * One screen's look: its own settings, or the whole-app ones.
 */
internal class BackdropScreenLookItem(
    private val slot: BackdropSlot,
    private val key: String,
    private val settings: CustomSettings,
) {
    @Composable
    operator fun invoke() {
        Group("Look") {
            Toggle(
                null,
                "Own look for this screen",
                detail = "Otherwise it uses the whole-app blur, dim and tint",
                value = slot.look != null,
            ) { own ->
                putBackdropScreen(key) {
                    // Turning on starts from the slot's existing look, or else the whole-app look,
                    // so nothing changes on screen at first. Turning off stores null, so the
                    // screen falls back to settings.look.
                    it.copy(look = if (own) (it.look ?: settings.look) else null)
                }
            }
            slot.look?.let { look ->
                LookControls(look) { n -> putBackdropScreen(key) { it.copy(look = n) } }
            }
        }
    }
}
