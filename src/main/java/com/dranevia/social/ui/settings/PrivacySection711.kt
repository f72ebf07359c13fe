/*
 * Clears watch history when invoked from a coroutine and shows a toast only on success; a failure
 * shows no toast.
 */
package com.dranevia.social.ui.settings

import android.content.Context
import com.dranevia.social.data.History
import com.dranevia.social.ui.common.toast

class PrivacySection711(private val ctx: Context) {
    suspend operator fun invoke() {
        runCatching { History.clear() }
            .onSuccess { ctx.toast("History cleared") }
    }
}
