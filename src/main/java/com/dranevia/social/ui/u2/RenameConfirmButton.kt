/*
 * Save button of the rename dialog. It is enabled only while the text has a non-whitespace
 * character, so "   " keeps it off. Pressing it closes the dialog at once and launches the rename
 * in the given scope, so the dialog is gone before the request finishes and a failure surfaces
 * only as a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Confirm button of the rename dialog on the sound page; disabled while the title is blank. */
private class RenameConfirmButton(
    private val scope: CoroutineScope,
    private val id: String,
    private val ctx: Context,
    private val rename: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val reloadCount: MutableIntState,
) {

    @Composable
    operator fun invoke() {
        Button(
            onClick = { confirmRename(scope, rename, id, text, reloadCount, ctx) },
            enabled = !text.value.isBlank(),
        ) { Text("Save") }
    }

    private companion object {

        fun confirmRename(
            scope: CoroutineScope,
            rename: MutableState<Boolean>,
            id: String,
            text: MutableState<String>,
            reloadCount: MutableIntState,
            ctx: Context,
        ) {
            // The flag is cleared synchronously before the launch, so the dialog closes even if
            // the request is slow or fails.
            rename.value = false
            scope.launch { RenameSoundTask(id, text, reloadCount, ctx).run() }
        }
    }
}
