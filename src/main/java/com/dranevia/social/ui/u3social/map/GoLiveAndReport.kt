/*
 * Turns live sharing off by calling goLive with zero minutes, toasts any failure, stops the
 * tracking service if sharing is no longer active, then confirms.
 */
package com.dranevia.social.ui.u3social.map

/** Stops live sharing and reports the outcome. */
internal suspend fun goLiveAndReport(ctx: android.content.Context) {
    // A failure becomes a toast and is not rethrown, so the steps below still run.
    val failure = runCatching { com.dranevia.social.ui.u3social.live.LiveApi.goLive(0) }.exceptionOrNull()?.also { com.dranevia.social.ui.common.toast(ctx, com.dranevia.social.data.friendly(it)) }
    // Stop the background tracking service unless sharing is still active.
    if (com.dranevia.social.ui.u3social.live.LiveApi.me.value?.active != true) com.dranevia.social.ui.u3social.live.LiveLocationService.stop(ctx)
    // This confirmation is shown only when the request succeeded.
    if (failure == null) com.dranevia.social.ui.common.toast(ctx, "Live sharing stopped")
}
