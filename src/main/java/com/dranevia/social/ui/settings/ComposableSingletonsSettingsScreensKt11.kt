/*
 * Fills a lazy list item by calling U2SettingsEntries, passing it only the composer and 0.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.engage.U2SettingsEntries

object ComposableSingletonsSettingsScreensKt11 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        U2SettingsEntries(composer, 0)
    }
}
