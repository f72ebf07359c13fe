/*
 * Runs outgoing text through snippet expansion and then link cleaning, each gated on its own beta
 * flag, and reports how many tracking parameters were removed with a toast.
 */
package com.dranevia.social.ui.u5b

import android.os.Handler
import android.os.Looper

import com.dranevia.social.data.Beta
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.common.toast

/**
 * Applies the enabled beta transforms (snippet expansion, link cleaning) to outgoing text.
 * With both flags off the text is returned untouched. A failure inside a transform is
 * swallowed and the text as processed so far is returned.
 */
object U5bSend {
    fun transform(text: String): String {
        var t = text
        // runCatching is inline, so the early returns inside the lambda leave transform directly.
        runCatching {
            if (Beta.on(U5bBeta.SNIPPETS)) t = Snippets.expand(t)
            if (!Beta.on(U5bBeta.LINK_CLEANER)) return t
            val r = LinkCleaner.clean(t)
            val cleaned = r.first
            val n = r.second
            // A zero count keeps the current text and shows no toast.
            if (n <= 0) return t
            t = cleaned
            // The toast is posted to the main looper, so transform can run off the UI thread; n ==
            // 1 reads "parameter" and 3 reads "parameters".
            Handler(Looper.getMainLooper()).post {
                toast(SettingsStore.appContext,
                    "Link Cleaner removed $n tracking parameter${if (n == 1) "" else "s"}")
            }
        }
        return t
    }
}
