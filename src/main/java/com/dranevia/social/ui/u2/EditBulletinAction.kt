/*
 * Called by the editor's Save button through act.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState

/** Saves the edited text, then reloads the bulletin. */
suspend fun editBulletinAction(bulletin: Bulletin, text: MutableState<String>): Bulletin {
    // Only the sent text is trimmed; the state keeps what the user typed.
    SocialApi.editBulletin(bulletin.id, text.value.trim())
    return SocialApi.getBulletin(bulletin.id)
}
