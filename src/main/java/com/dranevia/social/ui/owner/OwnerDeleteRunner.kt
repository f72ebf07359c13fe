/*
 * Runs one owner delete as a suspend call, either for everything of the current kind or for the
 * picked ids. Data-layer progress callbacks update the shared busy pair, and afterwards toasts
 * report the outcome and reload increments.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.dranevia.social.ui.common.toast

/**
 * Runs the owner delete started from [OwnerDeleteScreen]:
 * - [delete] removes either everything of the owner (when `what` is `"all"`) or
 *   the picked ids, writing the progress into `busy` through [onPicked] / [onDone];
 * - afterwards it toasts the error (if any) and the deleted count, clears `busy`
 *   and bumps `reload`.
 */
internal class OwnerDeleteRunner(
    private val n: Int,
    private val ctx: Context,
    private val busy: MutableState<Pair<Int, Int>?>,
    private val what: String,
    private val uid: String,
    private val picked: a1.u_2,
    private val kind: MutableState<String>,
    private val reload: MutableState<Int>,
) {

    /** Deletes, stepping the busy/progress card, then reports the result. */
    suspend fun delete() {
        // Shows 0 of n before any deletion reports progress.
        busy.value = 0 to n
        // A thrown error other than cancellation becomes a failed result, so busy is still cleared and reload still
        // bumped.
        val result = kotlin.runCatching {
            if (what == "all") OwnerDeleteData.deleteAll(
                uid,
                kind.value,
                { done -> onPicked(n, busy, done) },
            )
            else OwnerDeleteData.deleteIds(picked.g().c, { done -> onDone(n, busy, done) })
        }
        result.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            toast(ctx, it.message ?: "Something went wrong")
        }
        // On failure the count is 0, so a failed run toasts the error and then "Deleted 0".
        val deleted = result.getOrNull() ?: 0
        busy.value = null
        toast(ctx, "Deleted $deleted")
        reload.value = reload.value + 1  // bumping it makes the screen reload.
    }

    /**
     * Both helpers store the done count paired with n: with n = 10 and 3 done, busy becomes 3 to
     * 10.
     */
    companion object {
        /** Progress of [OwnerDeleteData.deleteAll]: stores `total to id` in [busy]. */
        fun onPicked(id: Int, busy: MutableState<Pair<Int, Int>?>, total: Int) {
            busy.value = total to id
        }

        /** Progress of [OwnerDeleteData.deleteIds]: stores `deleted to total` in [busy]. */
        fun onDone(total: Int, busy: MutableState<Pair<Int, Int>?>, deleted: Int) {
            busy.value = deleted to total
        }
    }
}
