/*
 * Starts live sharing for the given minutes and toasts the end time read from LiveApi.me; errors
 * from goLive propagate to the caller.
 */
package com.dranevia.social.ui.u3social.map

/** Goes live for [minutes], then toasts until when sharing lasts. */
internal suspend fun goLiveUntilToast(minutes: Int, ctx: android.content.Context) {
    com.dranevia.social.ui.u3social.live.LiveApi.goLive(minutes)
    // With no current state, 0 is passed to untilLabel.
    val u = com.dranevia.social.ui.u3social.live.LiveApi.me.value?.liveUntil ?: 0L
    com.dranevia.social.ui.common.toast(ctx, "You're live until " + com.dranevia.social.ui.u3social.live.untilLabel(u))
}
