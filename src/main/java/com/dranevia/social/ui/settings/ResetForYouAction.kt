/*
 * This is a suspend action, so it has to run from a coroutine, and the toast depends on
 * runCatching reporting success.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import com.dranevia.social.data.Interests
import com.dranevia.social.ui.common.toast

/**
 * Resets the For You interest profile and shows a toast when that succeeded;
 * a failure is swallowed.
 */
suspend fun resetForYouAction(context: Context) {
    runCatching { Interests.reset() }
        .onSuccess { toast(context, "For You reset") }
}
