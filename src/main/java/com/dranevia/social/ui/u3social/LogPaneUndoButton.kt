/*
 * An undo button for one log entry. Clicking it starts a coroutine in the given scope that calls
 * Powers.undo with the entry's id. On success it raises the shared tick by one and toasts
 * "Undone"; on failure it toasts the friendly error.
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Per-entry undo button. */
internal class UndoIconButton(
  private val scope: CoroutineScope,
  private val entry: Map<String, Any?>,
  private val ctx: Context,
  private val tick: MutableState<Int>,
) {
  @Composable
  fun Content() {
    TextButton(onClick = { launchUndo(scope, entry, ctx, tick) }, content = { Text("Undo") })
  }
}

private fun launchUndo(
  scope: CoroutineScope,
  entry: Map<String, Any?>,
  ctx: Context,
  tick: MutableState<Int>,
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
