/*
 * Renders the whole-app backdrop section: a master on/off toggle, a preview of the universal photo
 * with the whole-app look, and buttons to choose, change or remove that photo. Settings edits go
 * through custom and removal goes through BackdropStore.setPhoto. Here busy is keyed "universal",
 * and any pending change disables both buttons.
 */
package com.dranevia.social.ui.u2.custom

import android.content.Context
import android.support.v4.media.session.removeIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.Toggle
import icons.photoIcon

/** The whole-app backdrop. One photo behind the app, with its blur and dim. */
internal class BackdropsItem(
    private val settings: CustomSettings,
    private val busy: MutableState<String?>,
    private val pick: () -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Note("Put a photo behind Ripple — one for the whole app, with its own photo (or none) on any screen. Your photos are private and follow your account.")

        Toggle(
            null,
            "Backdrops",
            detail = "Turn every Backdrop on or off at once",
            value = settings.on,
        ) { custom { c -> c.copy(on = it) } }

        // The preview shows a photo only when it is marked usable, so a stored but unusable photo
        // previews as none.
        Preview(
            photo = settings.universal?.takeIf { it.usable },
            look = settings.look,
            changing = busy.value == "universal",
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            // The label depends on whether a whole-app photo exists, but both labels open the same
            // picker.
            PillButton(
                text = if (settings.universal == null) "Choose photo" else "Change photo",
                onClick = pick,
                icon = photoIcon(),
                enabled = busy.value == null,
            )
            // Remove appears only once a photo is set, and like the picker it is disabled while
            // any photo change is pending.
            if (settings.universal != null) {
                PillButton(
                    text = "Remove",
                    onClick = { BackdropStore.setPhoto(context, null, null) },
                    icon = removeIcon(),
                    enabled = busy.value == null,
                    danger = true,
                )
            }
        }
    }
}
