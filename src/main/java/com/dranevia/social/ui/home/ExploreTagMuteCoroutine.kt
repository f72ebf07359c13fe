/*
 * Mutes (on true) or unmutes (on false) tag t through Interests.mute, then confirms with a toast.
 */
package com.dranevia.social.ui.home

import android.content.Context
import com.dranevia.social.data.Interests
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope

internal class ExploreTagMuteCoroutine(private val ctx: Context, private val on: Boolean, private val t: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed mute is ignored; the toast is shown either way
        runCatching { Interests.mute(t, on) }
        // The message depends on on alone, not on whether the mute call succeeded.
        toast(ctx, (if (on) "You won't see #" else "Unmuted #") + t)
    }
}
