/*
 * An undo button for one log entry. Clicking it starts a coroutine in the given scope that calls
 * Powers.undo with the entry's id. On success it raises the shared tick by one and toasts
 * "Undone"; on failure it toasts the friendly error.
 */
package com.dranevia.social.ui.u3social

import M0.T3_2
import Q0.Y_2
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Per-entry undo button. */
private class UndoIconButton(
  private val scope: CoroutineScope,
  private val entry: Map<String, Any?>,
  private val ctx: Context,
  private val tick: Y_2<Int>,
) {
  @Composable
  fun Content() {
    T3_2.k(onClick = onClick@{ launchUndo(scope, entry, ctx, tick) }, content = { Text("Undo") })
  }
}

private fun launchUndo(
  scope: CoroutineScope,
  entry: Map<String, Any?>,
  ctx: Context,
  tick: Y_2<Int>,
) {
  scope.launch {
    // The id cast is inside runCatching. An entry without a String id therefore goes to the
    // failure toast instead of crashing.
    runCatching { Powers.undo(entry["id"] as String) }
      .onSuccess {
        tick.value = tick.value + 1
        toast(ctx, "Undone")
      }.onFailure { toast(ctx, it.friendly()) }
  }
}
