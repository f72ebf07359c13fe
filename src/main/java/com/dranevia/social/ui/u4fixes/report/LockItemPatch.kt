/*
 * Sends a patch for one item and user, then increments the shared tick by one.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

internal suspend fun patchLockItem(
	id: String, uid: String, tick: MutableIntState, ctx: Context
) {
	try {
		Lockbox.patch(id, listOf(uid), emptyList())
	} catch (e: Throwable) {
		toast(ctx, e.friendly())
		return
	}
	tick.intValue += 1
}
