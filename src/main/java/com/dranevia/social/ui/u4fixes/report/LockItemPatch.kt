/*
 * Sends a patch for one item and user, then increments the shared tick by one.
 */
package com.dranevia.social.ui.u4fixes.report

import Q0.Y_2
import android.content.Context
import com.dranevia.social.data.ApiKt
import com.dranevia.social.ui.common.BarsKt

internal suspend fun patchLockItem(
	id: String, uid: String, tick: Y_2, ctx: Context
) {
	try {
		Lockbox.patch(id, C5.n_2.z(uid), C5.v_2.s_3) as Map<*, *>
	} catch (e: Throwable) {
		BarsKt.toast(ctx, ApiKt.friendly(e))
		return
	}
	setLockItemTick(tick, lockItemTick(tick) + 1)
}
