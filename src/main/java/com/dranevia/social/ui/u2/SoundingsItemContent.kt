/*
 * Renders one sounding row per list index and hands SoundingRow a delete action. Deletion runs in
 * the given coroutine scope. Success reloads the loaded value, and failure shows a toast with
 * friendly(it).
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.engage.DevApi
import com.dranevia.social.ui.engage.DevLoaded
import com.dranevia.social.ui.engage.SoundingRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context

internal class SoundingsItemContent(
    private val items: List<Any?>,
    private val names: Map<String, String>,
    private val scope: CoroutineScope,
    private val loaded: DevLoaded<*>,
    private val ctx: Context,
    private val featureState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val s = items.get(index) as Map<String, Any?>
        // The feature name is only shown when no feature is selected
        val name =
            if (featureState.value == null) names[str(s.get("feature"))] else null
        // Remembered per sounding, scope, loader and context, so the lambda keeps its identity
        // across recompositions of the same row.
        val onDelete = remember(scope, s, loaded, ctx) {
            {
                scope.launch {
                    // runCatching keeps a failed delete from escaping the coroutine and turns it
                    // into the toast instead.
                    runCatching {
                        DevApi.deleteSounding(str(s.get("id")) ?: "")
                    }
                        .onSuccess { loaded.reload() }
                        .onFailure { toast(ctx, friendly(it)) }
                }
                // The explicit Unit makes the lambda return Unit rather than the launched Job.
                kotlin.Unit
            }
        }
        SoundingRow(s, name, onDelete)
    }
}
