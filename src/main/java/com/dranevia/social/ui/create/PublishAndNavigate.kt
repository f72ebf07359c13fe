/*
 * Publishes the create screen's content behind a busy indicator that starts at 0, follows publish
 * progress and is set back to null on either outcome; success toasts and pops the screen, and
 * failure toasts the error message or a default.
 */
package com.dranevia.social.ui.create

import android.content.Context
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.toast
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

// ── Publish & navigate ──────────────────────────────────────────────────
internal suspend fun publishAndNavigate(
    busy: MutableState<Float?>,
    ctx: Context,
    editor: EditorState,
    capture: GraphicsLayer?,
    plan: Plan,
    s: Screen.Create,
) {
    setBusy(busy, 0f)
    runCatching {
        publish(ctx, editor, capture, plan, s.u2, { setBusy(busy, it) })
    }.onSuccess { posted ->
        setBusy(busy, null)
        // Exactly 1 gets the short message; any other returned count, 0 included, is shown in the
        // text.
        toast(ctx, if (posted == 1) "Uploading…" else "Uploading to $posted places…")
        Nav.pop()
    }.onFailure { e ->
        setBusy(busy, null)
        if (e is CancellationException) throw e
        toast(ctx, e.message ?: "Couldn't prepare that")
    }
}
