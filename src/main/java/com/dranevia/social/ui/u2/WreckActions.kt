/*
 * Shows a copy button for the crash at the selected index, which copies that crash's wreckText.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun WreckActions(list: DevLoaded<List<Map<String, Any?>>>, idx: MutableState<Int>, context: Context) {
  // No button appears while the list is unloaded or when idx falls outside it.
  list.value?.getOrNull(idx.value)?.let { crash ->
    IconButton({ devCopy(context, "Crash", crash.wreckText()) }) { CopyGlyph() }
  }
}
