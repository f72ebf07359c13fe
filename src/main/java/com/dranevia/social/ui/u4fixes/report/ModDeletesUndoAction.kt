/*
 * Wraps a row's restore as a no-argument click callback: each call starts a new coroutine on the
 * given scope that runs ModDeletesUndoBlock with the row map, tick and context.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * `onClick` for the restore button of a removal row: launches the restore
 * of [x] on [scope].
 */
class ModDeletesUndoAction(
    private val scope: CoroutineScope,
    private val x: Map<String, Any?>,
    private val tick: MutableIntState,
    private val ctx: Context,
) : () -> Unit {
    override operator fun invoke() {
        scope.launch(block = ModDeletesUndoBlock(x, tick, ctx))
    }
}
