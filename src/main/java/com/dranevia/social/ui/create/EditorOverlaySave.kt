/*
 * Saves the editor's media, filter, trim and speed, plus an overlay image when one is captured, as
 * a deep-dive draft, then puts the details screen in the editor's place on the stack.
 */
package com.dranevia.social.ui.create

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.DeepDiveDraft
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

// ── Editor → overlay draft → details ────────────────────────────────────
internal suspend fun saveEditorDraft(editor: EditorState, capture: GraphicsLayer?) {
    // Capture the overlay layer as a bitmap, only when the editor has an overlay.
    val overlayPng = if (editor.hasOverlay && capture != null) {
        capture.toImageBitmap().asAndroidBitmap()
    } else null
    val m = editor.media
    // A trim end at or past the media duration is passed as 0 instead of the end value.
    DeepDiveDraft.fromEditor(
        m.uri,
        editor.filter,
        overlayPng,
        editor.trimStart,
        if (editor.trimEnd >= editor.durationMs) 0L else editor.trimEnd,
        editor.speed,
    )
    // Replace the editor on the stack with the details screen.
    Nav.replace(Screen.U2("video/details"))
}
