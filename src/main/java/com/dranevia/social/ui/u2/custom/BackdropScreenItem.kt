/*
 * Draws one screen's row in the backdrop editor. Three chips choose the whole-app photo, an own
 * photo or off, and a preview shows what the screen will show. In own-photo mode a change-photo
 * button also appears. Chip clicks rewrite the screen's slot under key through putBackdropScreen,
 * and busy holds the key of a pending photo change, or null when nothing is pending.
 */
package com.dranevia.social.ui.u2.custom

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.settings.Note
import icons.photoIcon

/** One row of the per-screen editor: where its photo comes from. */
internal class BackdropScreenItem(
    private val slot: BackdropSlot,
    private val settings: CustomSettings,
    private val key: String,
    // 0 = whole-app photo, 1 = own photo, 2 = off
    private val mode: Int,
    private val context: Context,
    private val pick: () -> Unit,
    private val busy: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Whole-app clears the screen's own photo and its off flag so the screen falls back to
            // settings.universal, and only then runs BackdropStore.cleanup with the application
            // context.
            Chip("Whole-app photo", selected = mode == 0, onClick = {
                putBackdropScreen(key) { it.copy(off = false, photo = null) }
                BackdropStore.cleanup(context.applicationContext, settings)
            })
            // With no own photo yet, this only opens the picker and leaves the slot unchanged.
            // Otherwise it keeps the stored photo and just clears off.
            Chip("Own photo", selected = mode == 1, onClick = {
                if (slot.photo == null) pick()
                else putBackdropScreen(key) { it.copy(off = false) }
            })
            // Off leaves the photo in place, so going back to own photo later needs no new pick.
            Chip("Off", selected = mode == 2, onClick = {
                putBackdropScreen(key) { it.copy(off = true) }
            })
        }

        // What this screen actually shows, under the choice it makes.
        Preview(
            photo = if (slot.off) null else (slot.photo ?: settings.universal)?.takeIf { it.usable },
            look = slot.look ?: settings.look,
            changing = busy.value == key,
        )

        // Change photo is enabled only when busy is null, so a pending change on any screen
        // disables it, not just one on this screen.
        if (mode == 1) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                PillButton(
                    text = "Change photo",
                    onClick = pick,
                    icon = photoIcon(),
                    enabled = busy.value == null,
                )
            }
        }
        if (mode == 0 && settings.universal == null) {
            Note("No whole-app photo yet — pick one on the Backdrops page, or give this screen its own.")
        }
    }
}
