/*
 * Draws the editor's Save button, which closes the editor and hands the save-and-reload to act
 * with the caller's scope, onChange and ctx.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Confirm button of the bulletin editor. */
class BulletinEditorContent(
    private val scope: CoroutineScope,
    private val onChange: (Bulletin) -> Unit,
    private val ctx: Context,
    private val bulletin: Bulletin,
    private val editing: MutableState<Boolean>,
    private val text: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton({
            // The editor closes at once, before the save request starts.
            editing.value = false
            act(scope, onChange, ctx) { editBulletinAction(bulletin, text) }
        }) {
            Text("Save")
        }
    }
}
